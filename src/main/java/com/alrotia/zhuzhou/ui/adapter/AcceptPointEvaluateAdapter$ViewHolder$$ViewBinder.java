/*
 * Connects the six fields of AcceptPointEvaluateAdapter.ViewHolder to views in an inflated
 * evaluation item, and nulls them again on unbind. Each lookup uses findRequiredView, so an id
 * absent from source throws instead of leaving a null field. castView then converts the found view
 * to the field's declared type.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class AcceptPointEvaluateAdapter$ViewHolder$$ViewBinder<T extends AcceptPointEvaluateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvEvaluateNumber, "field 'tvEvaluateNumber'");
    target.tvEvaluateNumber = finder.castView(view, R.id.tvEvaluateNumber, "field 'tvEvaluateNumber'");
    view = finder.findRequiredView(source, R.id.ratingEvaluate, "field 'ratingEvaluate'");
    // castView is generic, so the same call yields the AppCompatRatingBar type declared on the
    // holder field.
    target.ratingEvaluate = finder.castView(view, R.id.ratingEvaluate, "field 'ratingEvaluate'");
    view = finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'");
    target.tvEvaluate = finder.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvPostTime, "field 'tvPostTime'");
    target.tvPostTime = finder.castView(view, R.id.tvPostTime, "field 'tvPostTime'");
  }

  /**
   * Clearing the references lets the holder outlive its views without keeping them alive.
   */
  @Override public void unbind(T target) {
    target.tvContent = null;
    target.tvEvaluateNumber = null;
    target.ratingEvaluate = null;
    target.tvEvaluate = null;
    target.tvUserName = null;
    target.tvPostTime = null;
  }
}
