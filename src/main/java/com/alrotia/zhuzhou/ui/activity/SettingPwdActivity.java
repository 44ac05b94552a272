/*
 * Lets the logged-in user change their password. onClick validates the three fields, then sends
 * the stored user name with the old and new passwords and shows a loading dialog. A WHAT_20002
 * reply with code "0" saves the new credentials and closes the screen; any other code shows the
 * server's message.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.ui.dialog.CustomLoadingDialog;
import com.alrotia.zhuzhou.util.ToastUtil;
import com.alrotia.zhuzhou.util.UserManager;

import org.json.JSONObject;

public class SettingPwdActivity extends BaseActivity {

    @Bind(R.id.edt_yuanpwd)
    EditText edtYuanpwd;
    @Bind(R.id.edt_newpwd)
    EditText edtNewpwd;
    @Bind(R.id.edt_newpwds)
    EditText edtNewpwds;
    @Bind(R.id.btn_pwd)
    TextView btnPwd;
    private String userName, userPwd, userNewPwd;
    private CustomLoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pwd);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("修改密码");
        dialog = new CustomLoadingDialog.Builder(this).setHint("修改中，请稍后!").create();
        // The user name is taken once from the last saved login info and used for the request and
        // for saving.
        userName = UserManager.getInstance(this).getLastUserInfo().getUsername();
    }

    @OnClick(R.id.btn_pwd)
    public void onClick() {
        // The previous toast is cancelled so a new message replaces it instead of queueing.
        ToastUtil.cancelToast();
        // Checks run in order and only the first failing one is shown: empty old, empty new, empty
        // confirmation, mismatch, then new equal to old. All use trimmed text, so " abc" and "abc"
        // count as equal.
        if (TextUtils.isEmpty(edtYuanpwd.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入原密码！", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(edtNewpwd.getText()
                .toString().trim())) {
            ToastUtil.showToast(this, "请输入新密码！", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(edtNewpwds.getText()
                .toString().trim())) {
            ToastUtil.showToast(this, "请输入新密码！", Toast.LENGTH_SHORT);
        } else if (!(edtNewpwd.getText().toString().trim()).equals(edtNewpwds
                .getText().toString().trim())) {
            ToastUtil.showToast(this, "两次输入密码不一致！", Toast.LENGTH_SHORT);
        } else if ((edtNewpwd.getText().toString().trim()).equals(edtYuanpwd
                .getText().toString().trim())) {
            ToastUtil.showToast(this, "新密码与原密码不可一致", Toast.LENGTH_SHORT);
        } else {
            // The trimmed values are what gets sent and, on success, saved.
            userPwd = edtYuanpwd.getText().toString().trim();
            userNewPwd = edtNewpwd.getText().toString().trim();
            AsyncHttpRequest.getChangePassword(userName, userPwd, userNewPwd, this);
            dialog.show();
        }
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        Log.i("SettingPwdActivity", response.toString());
        // The dialog is closed for any reply, before the request kind or code is checked.
        dialog.dismiss();
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
        String code = baseObject.getCode();

        if (AsyncHttpConfig.WHAT_20002 == what) {
            if ("0".equals(code)) {
                // Saving the new password keeps the stored login in step with the changed
                // password.
                UserManager.getInstance(this).setLoginInfo(userName, userNewPwd);
                ToastUtil.showToast(this, "修改成功！", Toast.LENGTH_SHORT);
                finish();
                removeActivity(this);
            } else {
                ToastUtil.showToast(this, baseObject.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        // Every failure shows the same message, whatever the request.
        ToastUtil.showToast(this, "网络连接失败", Toast.LENGTH_SHORT);
        dialog.dismiss();
    }
}
