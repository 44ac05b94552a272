/*
 * Fills the head-row holder's three view fields from an inflated layout and clears them later.
 * `bind` looks up each view by id and casts it to the field's type. `unbind` sets the same three
 * fields to null.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class NewsHetangYueDuAdapter$ViewHeadHolder$$ViewBinder<T extends NewsHetangYueDuAdapter.ViewHeadHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids fails here. The quoted string
   * names the field in that failure.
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
   * This clears the holder's references so it stops pointing at the old views.
   */
  @Override public void unbind(T target) {
    target.ivImag = null;
    target.tvTitle = null;
    target.fragmentItem = null;
  }
}
