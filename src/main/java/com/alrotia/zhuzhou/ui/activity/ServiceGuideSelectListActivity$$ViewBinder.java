/*
 * Binds the search box, the clear icon and the search/cancel label of
 * ServiceGuideSelectListActivity. Clicks on the last two are routed to the activity's onClick.
 * Each listener is a DebouncingOnClickListener, so rapid repeated clicks are collapsed into one
 * call. unbind nulls the three fields but leaves the listeners set on the views.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrotia.zhuzhou.R;

public class ServiceGuideSelectListActivity$$ViewBinder<T extends ServiceGuideSelectListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.edtSearch = (EditText) finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    // The description names both the field and the method, so the error for a missing view points
    // at both uses.
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtSearch = null;
    target.ivDelete = null;
    target.tvSearch = null;
  }
}
