/*
 * Binds the five views of one reply row onto a ViewHolder: avatar, name, post time, reply text and
 * the container for nested comments. Each view is looked up by id inside the row view passed as
 * source. The ViewHolder constructor triggers this through ButterKnife.bind once per newly
 * inflated row, and reused rows keep their holder through the view tag.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class InteractiveInfoDetailsActivity$InteractiveDetailsAdapter$ViewHolder$$ViewBinder<T extends InteractiveInfoDetailsActivity.InteractiveDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_civ_img, "field 'itemCivImg'");
    target.itemCivImg = finder.castView(view, R.id.item_civ_img, "field 'itemCivImg'");
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'itemTvName'");
    target.itemTvName = finder.castView(view, R.id.item_tv_name, "field 'itemTvName'");
    view = finder.findRequiredView(source, R.id.item_tv_post_time, "field 'itemTvPostTime'");
    target.itemTvPostTime = finder.castView(view, R.id.item_tv_post_time, "field 'itemTvPostTime'");
    view = finder.findRequiredView(source, R.id.item_tv_content, "field 'itemTvContent'");
    target.itemTvContent = finder.castView(view, R.id.item_tv_content, "field 'itemTvContent'");
    view = finder.findRequiredView(source, R.id.item_ll_gather_children, "field 'itemLlGatherChildren'");
    target.itemLlGatherChildren = finder.castView(view, R.id.item_ll_gather_children, "field 'itemLlGatherChildren'");
  }

  /**
   * Clearing the fields lets the row views be released while the holder itself is still
   * referenced.
   */
  @Override public void unbind(T target) {
    target.itemCivImg = null;
    target.itemTvName = null;
    target.itemTvPostTime = null;
    target.itemTvContent = null;
    target.itemLlGatherChildren = null;
  }
}
