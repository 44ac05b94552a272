/*
 * Connects InteractiveInfoDetailsActivity's annotated fields to the views with matching ids in
 * source, and sends taps on the comment row and the share icon to the activity's onItemClick. bind
 * must run after the layout exists, because findRequiredView fails with the given description when
 * an id is absent. unbind drops all four references so the activity no longer holds the views.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrotia.zhuzhou.R;

public class InteractiveInfoDetailsActivity$$ViewBinder<T extends InteractiveInfoDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullScrollView, "field 'pullScrollView'");
    target.pullScrollView = finder.castView(view, R.id.pullScrollView, "field 'pullScrollView'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onItemClick'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    // Debounced listener: rapid repeated taps on the comment row are collapsed, so one burst does
    // not run onItemClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onItemClick'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Only the field is bound here; the activity attaches the favorite click listener itself once
    // the favorite-status response arrives.
    view = finder.findRequiredView(source, R.id.iv_collection, "field 'ivCollection'");
    target.ivCollection = finder.castView(view, R.id.iv_collection, "field 'ivCollection'");
  }

  @Override public void unbind(T target) {
    target.pullScrollView = null;
    target.llComment = null;
    target.ivShare = null;
    target.ivCollection = null;
  }
}
