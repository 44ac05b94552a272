/*
 * Binds the three views of the list's first-row layout into a ViewHeadHolder. bind looks up each
 * view by resource id in source and casts it into the matching holder field. unbind clears those
 * same fields.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class NewsHetangJiaoYuAdapter$ViewHeadHolder$$ViewBinder<T extends NewsHetangJiaoYuAdapter.ViewHeadHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and its error names the quoted field.
   * The layout passed in must therefore contain iv_imag, tv_title and fragment_item.
   */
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
   * Only the holder's references are cleared. bind must run again before these fields are read.
   */
  @Override public void unbind(T target) {
    target.ivImag = null;
    target.tvTitle = null;
    target.fragmentItem = null;
  }
}
