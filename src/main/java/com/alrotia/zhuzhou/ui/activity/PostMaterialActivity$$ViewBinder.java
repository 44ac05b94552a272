/*
 * Wires PostMaterialActivity's view fields and click handling. bind looks up each required view by
 * id in source and casts it into the target field. Taps on the add-image icon and on the tvBtn
 * button both go to target.onClick, which tells them apart by view id. unbind clears the three
 * fields.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrotia.zhuzhou.R;

public class PostMaterialActivity$$ViewBinder<T extends PostMaterialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_file_name, "field 'tvFileName'");
    target.tvFileName = finder.castView(view, R.id.tv_file_name, "field 'tvFileName'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.iv_add_img, "field 'ivAddImg' and method 'onClick'");
    target.ivAddImg = finder.castView(view, R.id.iv_add_img, "field 'ivAddImg'");
    // The debouncing listener ignores taps that follow too closely on an accepted one, so a quick
    // double press is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvFileName = null;
    target.listView = null;
    target.ivAddImg = null;
  }
}
