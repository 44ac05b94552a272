/*
 * Connects AskAcHotspotAdapter.ViewHolder's image, title and row-container fields to views in an
 * inflated item, each through findRequiredView and then castView, and nulls all three on unbind.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class AskAcHotspotAdapter$ViewHolder$$ViewBinder<T extends AskAcHotspotAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.ivImg, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The id ask_policy_item is bound to the container field askPolicyItem and cast to
    // LinearLayout.
    view = finder.findRequiredView(source, R.id.ask_policy_item, "field 'askPolicyItem'");
    target.askPolicyItem = finder.castView(view, R.id.ask_policy_item, "field 'askPolicyItem'");
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
    target.tvTitle = null;
    target.askPolicyItem = null;
  }
}
