/*
 * Copies the login screen's views into fields of a LoginActivity. bind looks up each required view
 * by its layout id in the given source and casts it to the field's type. unbind sets those same
 * nine fields back to null. bind must run after the layout is in place, because every lookup is
 * required.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends com.alrotia.zhuzhou.ui.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps, find and then cast. The string passed with them names the field in
   * the error Butter Knife raises when the id is missing or the view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.etUsername, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btnNotPwd, "field 'btnNotPwd'");
    target.btnNotPwd = finder.castView(view, R.id.btnNotPwd, "field 'btnNotPwd'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.view_switch, "field 'viewSwitch'");
    target.viewSwitch = finder.castView(view, R.id.view_switch, "field 'viewSwitch'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.qq_login_layout, "field 'qqLoginLayout'");
    target.qqLoginLayout = finder.castView(view, R.id.qq_login_layout, "field 'qqLoginLayout'");
    view = finder.findRequiredView(source, R.id.weixin_login_layout, "field 'weixinLoginLayout'");
    target.weixinLoginLayout = finder.castView(view, R.id.weixin_login_layout, "field 'weixinLoginLayout'");
    view = finder.findRequiredView(source, R.id.sina_login_layout, "field 'sinaLoginLayout'");
    target.sinaLoginLayout = finder.castView(view, R.id.sina_login_layout, "field 'sinaLoginLayout'");
  }

  /**
   * Clears exactly the fields bind set, so the target keeps no view references afterwards.
   */
  @Override public void unbind(T target) {
    target.etUsername = null;
    target.etPassword = null;
    target.btnNotPwd = null;
    target.btnLogin = null;
    target.viewSwitch = null;
    target.tvRegister = null;
    target.qqLoginLayout = null;
    target.weixinLoginLayout = null;
    target.sinaLoginLayout = null;
  }
}
