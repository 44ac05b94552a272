/*
 * Registers an account from a username and a password entered twice. onClick checks the fields,
 * disables the button and sends the request. onSuccess or onFailure turns the button back on. On a
 * success code the activity finishes with LoginActivity.REGISTER_RESULTCODE, and it stores the new
 * user as logged in only when the reply carries user data with a verification code.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.UserInfo;
import com.alrotia.zhuzhou.util.PreferencesUtil;
import com.alrotia.zhuzhou.util.UserManager;

import org.json.JSONObject;

/**
 * 用户注册（用户名 + 密码的简单注册），注册成功即登录，并返回 LoginActivity.REGISTER_RESULTCODE
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText etUsername;
    private EditText etPassword;
    private EditText etPasswordAgain;
    private TextView btnRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        etUsername = (EditText) findViewById(R.id.et_register_username);
        etPassword = (EditText) findViewById(R.id.et_register_password);
        etPasswordAgain = (EditText) findViewById(R.id.et_register_password_again);
        btnRegister = (TextView) findViewById(R.id.btn_register);
        btnRegister.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("注册");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_register) {
            String username = etUsername.getText().toString().trim();
            // The password is not trimmed, unlike the username, so spaces count as characters and
            // must match the confirmation exactly.
            String password = etPassword.getText().toString();
            if (TextUtils.isEmpty(username)) {
                showToast("用户名不能为空");
            } else if (TextUtils.isEmpty(password)) {
                showToast("密码不能为空");
            } else if (!password.equals(etPasswordAgain.getText().toString())) {
                showToast("两次输入的密码不一致");
            } else {
                // Stays disabled while the request is in flight, which blocks repeat submissions;
                // both callbacks turn it back on.
                btnRegister.setEnabled(false);
                AsyncHttpRequest.getSimpleRegister(username, password, this);
            }
        }
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        if (AsyncHttpConfig.WHAT_90006 == what) {  //简单注册
            btnRegister.setEnabled(true);
            // A code of "0" means success; any other code shows the server's message and leaves
            // the user on this screen.
            BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
            if ("0".equals(baseObject.getCode())) {
                //注册接口返回新用户信息（含 log_verify_code）时直接登录
                UserInfo userInfo = TextUtils.isEmpty(baseObject.getData()) ? null : JSON.parseObject(baseObject.getData(), UserInfo.class);
                // Without data or without a verification code, registration still reports success,
                // but no login state is stored.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getLog_verify_code())) {
                    PreferencesUtil.setKeyIsLogin(0);
                    UserManager.getInstance(this).setUserInfo(userInfo);
                    UserManager.getInstance(this).setLoginStatus(true);
                    // The credentials are read from the fields again when the response arrives,
                    // not captured at click time.
                    UserManager.getInstance(this).setLoginInfo(etUsername.getText().toString().trim(), etPassword.getText().toString());
                    UserManager.getInstance(this).setAutoLoginStatus(true);
                }
                showToast("注册成功！");
                // Set on every success, whether or not the user was logged in above.
                setResult(LoginActivity.REGISTER_RESULTCODE);
                finish();
            } else {
                showToast(baseObject.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        super.onFailure(what, statusCode, errorResponse);
        // Turned back on so the user can try again after a failed request.
        btnRegister.setEnabled(true);
    }
}
