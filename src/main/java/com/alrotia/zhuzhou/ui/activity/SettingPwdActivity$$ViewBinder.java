/*
 * Binds the old-password field, the two new-password fields and the submit view of the password
 * screen to the activity's fields. Clicks on the submit view are routed to the activity's
 * no-argument onClick, and unbind clears the four fields.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrotia.zhuzhou.R;

public class SettingPwdActivity$$ViewBinder<T extends com.alrotia.zhuzhou.ui.activity.SettingPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_yuanpwd, "field 'edtYuanpwd'");
    target.edtYuanpwd = (EditText) finder.castView(view, R.id.edt_yuanpwd, "field 'edtYuanpwd'");
    view = finder.findRequiredView(source, R.id.edt_newpwd, "field 'edtNewpwd'");
    target.edtNewpwd = (EditText) finder.castView(view, R.id.edt_newpwd, "field 'edtNewpwd'");
    view = finder.findRequiredView(source, R.id.edt_newpwds, "field 'edtNewpwds'");
    target.edtNewpwds = (EditText) finder.castView(view, R.id.edt_newpwds, "field 'edtNewpwds'");
    // The description names both the field and the method because the same view serves both.
    view = finder.findRequiredView(source, R.id.btn_pwd, "field 'btnPwd' and method 'onClick'");
    target.btnPwd = (TextView) finder.castView(view, R.id.btn_pwd, "field 'btnPwd'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(
        );
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the view.
    target.edtYuanpwd = null;
    target.edtNewpwd = null;
    target.edtNewpwds = null;
    target.btnPwd = null;
  }
}
