/*
 * Binds the row views of ServiceGuideListAdapter.ViewHolder from an inflated
 * item_service_guide_list row, and unbinds them by clearing the fields.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class ServiceGuideListAdapter$ViewHolder$$ViewBinder<T extends ServiceGuideListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are found by id and cast to each field's declared type; a missing or mistyped view makes
   * ButterKnife throw, naming the quoted field.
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
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvServiceGuideDetailListContent = null;
    target.imageView1 = null;
    target.rlServiceGuideDetailListItem = null;
  }
}
