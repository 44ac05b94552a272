/*
 * Assigns the three view fields of the service-guide level list row: the content text, an image
 * and the clickable container. `bind` looks each one up by id and casts it to the field type.
 * `unbind` resets the same fields to null so the holder drops its views.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class ServiceGuideByLevelListAdapter$ViewHolder$$ViewBinder<T extends ServiceGuideByLevelListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout that lacks any of these ids fails here. The quoted
   * name appears in that failure to identify the field.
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
   * The fields are nulled in the same order they were bound.
   */
  @Override public void unbind(T target) {
    target.tvServiceGuideDetailListContent = null;
    target.imageView1 = null;
    target.rlServiceGuideDetailListItem = null;
  }
}
