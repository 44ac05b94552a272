/*
 * Looks up the progress wheel, the tag layout and the error text of the notification settings
 * screen by id in the given source, casts each to its field's type and assigns it to the activity.
 * findRequiredView fails when an id is absent, and castView fails when the view is of the wrong
 * type.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.alrotia.zhuzhou.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SettingNotificationActivity$$ViewBinder<T extends com.alrotia.zhuzhou.ui.activity.SettingNotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = (ProgressWheel) finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
    target.idFlowlayout = (TagFlowLayout) finder.castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
    view = finder.findRequiredView(source, R.id.error_tv, "field 'errorTv'");
    target.errorTv = (TextView) finder.castView(view, R.id.error_tv, "field 'errorTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views after unbinding.
    target.progressWheel = null;
    target.idFlowlayout = null;
    target.errorTv = null;
  }
}
