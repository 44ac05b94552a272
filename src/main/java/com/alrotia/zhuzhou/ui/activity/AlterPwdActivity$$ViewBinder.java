/*
 * Binds the six views of the email and password screen into the fields of AlterPwdActivity by
 * resource id, casting each one to its widget type, and nulls them again on unbind. It must run
 * after the layout is inflated.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class AlterPwdActivity$$ViewBinder<T extends com.alrotia.zhuzhou.ui.activity.AlterPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field in any error the finder reports when this id is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.email_edt, "field 'emailEdt'");
    target.emailEdt = (EditText) finder.castView(view, R.id.email_edt, "field 'emailEdt'");
    view = finder.findRequiredView(source, R.id.code_edt, "field 'codeEdt'");
    target.codeEdt = (EditText) finder.castView(view, R.id.code_edt, "field 'codeEdt'");
    view = finder.findRequiredView(source, R.id.code_btn, "field 'codeBtn'");
    target.codeBtn = (Button) finder.castView(view, R.id.code_btn, "field 'codeBtn'");
    view = finder.findRequiredView(source, R.id.bind_code_btn, "field 'bindCodeBtn'");
    target.bindCodeBtn = (Button) finder.castView(view, R.id.bind_code_btn, "field 'bindCodeBtn'");
    view = finder.findRequiredView(source, R.id.pwd_edt, "field 'pwdEdt'");
    target.pwdEdt = (EditText) finder.castView(view, R.id.pwd_edt, "field 'pwdEdt'");
    view = finder.findRequiredView(source, R.id.pwd_layout, "field 'pwdLayout'");
    target.pwdLayout = (RelativeLayout) finder.castView(view, R.id.pwd_layout, "field 'pwdLayout'");
  }

  @Override public void unbind(T target) {
    // The fields are nulled in the order they were bound. After unbind none of them may be read.
    target.emailEdt = null;
    target.codeEdt = null;
    target.codeBtn = null;
    target.bindCodeBtn = null;
    target.pwdEdt = null;
    target.pwdLayout = null;
  }
}
