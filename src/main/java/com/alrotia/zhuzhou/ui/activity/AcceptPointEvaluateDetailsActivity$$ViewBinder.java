/*
 * Looks up each view of the evaluation screen in the inflated layout by its resource id, casts it
 * to the declared widget type and stores it in the matching field of the activity. On unbind it
 * nulls the same seven fields. bind has to run after the layout is set, because the lookups search
 * the inflated view tree.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class AcceptPointEvaluateDetailsActivity$$ViewBinder<T extends com.alrotia.zhuzhou.ui.activity.AcceptPointEvaluateDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, and the quoted string names the target field in
    // any error the finder reports for that id.
    view = finder.findRequiredView(source, R.id.type1Radio, "field 'type1Radio'");
    target.type1Radio = (RadioButton) finder.castView(view, R.id.type1Radio, "field 'type1Radio'");
    view = finder.findRequiredView(source, R.id.type2Radio, "field 'type2Radio'");
    target.type2Radio = (RadioButton) finder.castView(view, R.id.type2Radio, "field 'type2Radio'");
    view = finder.findRequiredView(source, R.id.type3Radio, "field 'type3Radio'");
    target.type3Radio = (RadioButton) finder.castView(view, R.id.type3Radio, "field 'type3Radio'");
    view = finder.findRequiredView(source, R.id.typeGroup, "field 'typeGroup'");
    target.typeGroup = (RadioGroup) finder.castView(view, R.id.typeGroup, "field 'typeGroup'");
    view = finder.findRequiredView(source, R.id.ratingEvaluate, "field 'ratingEvaluate'");
    target.ratingEvaluate = (AppCompatRatingBar) finder.castView(view, R.id.ratingEvaluate, "field 'ratingEvaluate'");
    view = finder.findRequiredView(source, R.id.tvEvaluateNumber, "field 'tvEvaluateNumber'");
    target.tvEvaluateNumber = (TextView) finder.castView(view, R.id.tvEvaluateNumber, "field 'tvEvaluateNumber'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (EditText) finder.castView(view, R.id.tvContent, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    // Clearing every bound field lets the activity drop its widget references once unbound, so
    // none of these fields should be read after this point.
    target.type1Radio = null;
    target.type2Radio = null;
    target.type3Radio = null;
    target.typeGroup = null;
    target.ratingEvaluate = null;
    target.tvEvaluateNumber = null;
    target.tvContent = null;
  }
}
