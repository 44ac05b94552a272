/*
 * Copies views from an inflated search-result row into the three fields of
 * ServiceGuideBySearchListAdapter.ViewHolder, and clears them again on unbind; the holder's
 * constructor starts the binding through ButterKnife.bind.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class ServiceGuideBySearchListAdapter$ViewHolder$$ViewBinder<T extends ServiceGuideBySearchListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found by its id and then cast to the field's declared type; ButterKnife throws,
   * naming the quoted field, if the id is absent or the view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_service_guide_detail_list_content, "field 'tvServiceGuideDetailListContent'");
    target.tvServiceGuideDetailListContent = finder.castView(view, R.id.tv_service_guide_detail_list_content, "field 'tvServiceGuideDetailListContent'");
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.rl_service_guide_detail_list_item, "field 'rlServiceGuideDetailListItem'");
    target.rlServiceGuideDetailListItem = finder.castView(view, R.id.rl_service_guide_detail_list_item, "field 'rlServiceGuideDetailListItem'");
  }

  /**
   * Nulls every bound field so the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvServiceGuideDetailListContent = null;
    target.imageView1 = null;
    target.rlServiceGuideDetailListItem = null;
  }
}
