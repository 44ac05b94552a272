/*
 * Binds the header layout's image, title and clickable frame to a ViewHeadHolder. bind finds each
 * required view by id and casts it to the field's type, and fails when an id is absent from the
 * layout.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class NewsHetangWenHuaAdapter$ViewHeadHolder$$ViewBinder<T extends NewsHetangWenHuaAdapter.ViewHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_imag, "field 'ivImag'");
    target.ivImag = finder.castView(view, R.id.iv_imag, "field 'ivImag'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fragment_item, "field 'fragmentItem'");
    target.fragmentItem = finder.castView(view, R.id.fragment_item, "field 'fragmentItem'");
  }

  /**
   * Drops the holder's references to the three header views, so bind has to run again before they
   * are used.
   */
  @Override public void unbind(T target) {
    target.ivImag = null;
    target.tvTitle = null;
    target.fragmentItem = null;
  }
}
