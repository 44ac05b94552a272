/*
 * Connects HomeInfoActivity's three tab radio buttons, cursor image and view pager to their views
 * in source, and routes clicks on the three radio buttons to the activity's onClick. unbind clears
 * the five fields but leaves the click listeners on the views.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrotia.zhuzhou.R;

public class HomeInfoActivity$$ViewBinder<T extends HomeInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each tab id is both stored in a field and wired for clicks, so the description names both.
    view = finder.findRequiredView(source, R.id.radio_ask_ask, "field 'radioAskAsk' and method 'onClick'");
    target.radioAskAsk = finder.castView(view, R.id.radio_ask_ask, "field 'radioAskAsk'");
    // The DebouncingOnClickListener forwards each accepted click to target.onClick with the
    // clicked view, where the view id picks the tab.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.radio_ask_policy, "field 'radioAskPolicy' and method 'onClick'");
    target.radioAskPolicy = finder.castView(view, R.id.radio_ask_policy, "field 'radioAskPolicy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.radio_ask_interactive, "field 'radioAskInteractive' and method 'onClick'");
    target.radioAskInteractive = finder.castView(view, R.id.radio_ask_interactive, "field 'radioAskInteractive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The image and the pager are bound without any click handling.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.flContent, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.flContent, "field 'flContent'");
  }

  @Override public void unbind(T target) {
    target.radioAskAsk = null;
    target.radioAskPolicy = null;
    target.radioAskInteractive = null;
    target.img = null;
    target.flContent = null;
  }
}
