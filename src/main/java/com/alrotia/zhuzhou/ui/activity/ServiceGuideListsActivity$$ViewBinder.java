/*
 * Wires the four view fields of ServiceGuideListsActivity to views in the activity's layout, and
 * clears them again. bind finds each id under source through the finder, which requires the view
 * to exist, casts it to the field's type and stores it on the target. unbind nulls the same four
 * fields, so the target no longer holds the views.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class ServiceGuideListsActivity$$ViewBinder<T extends ServiceGuideListsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the field in the error ButterKnife raises when the id is
    // missing or the view has another type.
    view = finder.findRequiredView(source, R.id.no_date_textview, "field 'noDateTextview'");
    target.noDateTextview = (TextView) finder.castView(view, R.id.no_date_textview, "field 'noDateTextview'");
    view = finder.findRequiredView(source, R.id.no_date_linearLayouts, "field 'noDateLinearLayouts'");
    target.noDateLinearLayouts = (LinearLayout) finder.castView(view, R.id.no_date_linearLayouts, "field 'noDateLinearLayouts'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (TabLayout) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override public void unbind(T target) {
    target.noDateTextview = null;
    target.noDateLinearLayouts = null;
    target.indicator = null;
    target.pager = null;
  }
}
