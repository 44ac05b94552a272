/*
 * Connects AskAcGovernmentAdapter.ViewHolder's image, title and row-container fields to views in
 * an inflated item through findRequiredView and castView, and nulls all three on unbind.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class AskAcGovernmentAdapter$ViewHolder$$ViewBinder<T extends AskAcGovernmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.ivImg, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The layout id ask_government_item is bound to the camel-case field askGovernmentItem and
    // cast to LinearLayout.
    view = finder.findRequiredView(source, R.id.ask_government_item, "field 'askGovernmentItem'");
    target.askGovernmentItem = finder.castView(view, R.id.ask_government_item, "field 'askGovernmentItem'");
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
    target.tvTitle = null;
    target.askGovernmentItem = null;
  }
}
