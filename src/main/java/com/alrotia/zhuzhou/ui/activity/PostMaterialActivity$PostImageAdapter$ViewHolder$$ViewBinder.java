/*
 * Binds a list row's two image views, the preview ivImg and the upload-status icon ivPostImg, into
 * a PostImageAdapter ViewHolder. Both views are required, and unbind nulls the two fields.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class PostMaterialActivity$PostImageAdapter$ViewHolder$$ViewBinder<T extends PostMaterialActivity.PostImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.iv_post_img, "field 'ivPostImg'");
    target.ivPostImg = finder.castView(view, R.id.iv_post_img, "field 'ivPostImg'");
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
    target.ivPostImg = null;
  }
}
