/*
 * Binds HetangConsultActivity's sliding tab strip and view pager fields to the views with ids
 * sliding_tabs and viewpage in source, and clears both fields on unbind so the activity no longer
 * holds the views.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.widget.view.SlidingTabLayout;

public class HetangConsultActivity$$ViewBinder<T extends HetangConsultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
    target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
    view = finder.findRequiredView(source, R.id.viewpage, "field 'viewpage'");
    target.viewpage = finder.castView(view, R.id.viewpage, "field 'viewpage'");
  }

  @Override public void unbind(T target) {
    target.slidingTabs = null;
    target.viewpage = null;
  }
}
