/*
 * Wires the three views of the head layout (image, title, clickable frame) into a ViewHeadHolder
 * by id, then clears those references again when unbind is called.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class NewsHetangYiJuAdapter$ViewHeadHolder$$ViewBinder<T extends NewsHetangYiJuAdapter.ViewHeadHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source, cast to the field's declared type and assigned.
   * findRequiredView throws when an id is absent, quoting the field description, so the layout
   * must contain all three ids.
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
   * Nulling the fields lets the holder drop its references to the inflated views.
   */
  @Override public void unbind(T target) {
    target.ivImag = null;
    target.tvTitle = null;
    target.fragmentItem = null;
  }
}
