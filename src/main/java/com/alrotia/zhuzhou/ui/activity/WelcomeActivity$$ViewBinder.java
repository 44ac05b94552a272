/*
 * Wires the welcome screen's views into a WelcomeActivity's fields and routes clicks on three of
 * them to its onClick. bind looks up each view by id in source, casts it to the field's type and
 * stores it. unbind later clears the same eight fields, so bind must run first and the activity
 * must not read those fields after unbind.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.widget.view.CircleIndicator;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so all eight ids bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.viewpage, "field 'viewPage'");
    target.viewPage = finder.castView(view, R.id.viewpage, "field 'viewPage'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    // The debouncing listener drops further clicks that arrive while a click is still being
    // dispatched. All three clickable views forward to the same onClick, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_guide, "field 'rlGuide'");
    target.rlGuide = finder.castView(view, R.id.rl_guide, "field 'rlGuide'");
    view = finder.findRequiredView(source, R.id.img_visualize, "field 'imgVisualize' and method 'onClick'");
    target.imgVisualize = finder.castView(view, R.id.img_visualize, "field 'imgVisualize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_visualize, "field 'rlVisualize'");
    target.rlVisualize = finder.castView(view, R.id.rl_visualize, "field 'rlVisualize'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_skip, "field 'rlSkip' and method 'onClick'");
    target.rlSkip = finder.castView(view, R.id.rl_skip, "field 'rlSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the references lets the views be released with the activity. The click listeners set
    // in bind stay on the views.
    target.viewPage = null;
    target.indicator = null;
    target.tvNext = null;
    target.rlGuide = null;
    target.imgVisualize = null;
    target.rlVisualize = null;
    target.tvTime = null;
    target.rlSkip = null;
  }
}
