/*
 * Connects each field of AcceptPointAdapter.ViewHolder to the view with the matching id in an
 * inflated item, and later clears them. bind runs when ButterKnife.bind(this, view) is called in
 * the holder's constructor. Each id goes through findRequiredView, which throws if source lacks
 * it, and then castView to the field's type. unbind nulls the same seven fields so the holder
 * stops referencing the views.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class AcceptPointAdapter$ViewHolder$$ViewBinder<T extends AcceptPointAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvQuTitle, "field 'tvQuTitle'");
    target.tvQuTitle = finder.castView(view, R.id.tvQuTitle, "field 'tvQuTitle'");
    view = finder.findRequiredView(source, R.id.tvQuName, "field 'tvQuName'");
    target.tvQuName = finder.castView(view, R.id.tvQuName, "field 'tvQuName'");
    view = finder.findRequiredView(source, R.id.tvQuAddress, "field 'tvQuAddress'");
    target.tvQuAddress = finder.castView(view, R.id.tvQuAddress, "field 'tvQuAddress'");
    view = finder.findRequiredView(source, R.id.tvQuPhone, "field 'tvQuPhone'");
    target.tvQuPhone = finder.castView(view, R.id.tvQuPhone, "field 'tvQuPhone'");
    view = finder.findRequiredView(source, R.id.tvQuTime, "field 'tvQuTime'");
    target.tvQuTime = finder.castView(view, R.id.tvQuTime, "field 'tvQuTime'");
    view = finder.findRequiredView(source, R.id.tvGoThere, "field 'tvGoThere'");
    target.tvGoThere = finder.castView(view, R.id.tvGoThere, "field 'tvGoThere'");
    // view1 is declared as a plain View, so the found view is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
  }

  @Override public void unbind(T target) {
    target.tvQuTitle = null;
    target.tvQuName = null;
    target.tvQuAddress = null;
    target.tvQuPhone = null;
    target.tvQuTime = null;
    target.tvGoThere = null;
    target.view1 = null;
  }
}
