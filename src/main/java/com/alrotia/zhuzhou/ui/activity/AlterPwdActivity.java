/*
 * Serves two flows chosen by the "item" extra: 0 resets a password using an emailed code and a new
 * password, and 1 binds an email address to the current user. The code button requests an email
 * code. A successful send starts a five-minute countdown: a Timer task posts a message each
 * second, and a Handler updates the button. The countdown outlives the screen. onDestroy stores
 * the remaining milliseconds and the current time in a static map on BaseApplication, one map per
 * flow. When the screen opens again, getApp subtracts the elapsed time and resumes the countdown
 * if any time is left. Server replies reach onSuccess and are told apart by their WHAT tag.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.BaseApplication;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.UserInfo;
import com.alrotia.zhuzhou.ui.dialog.CustomLoadingDialog;
import com.alrotia.zhuzhou.util.UserManager;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AlterPwdActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.email_edt)
    EditText emailEdt;
    @Bind(R.id.code_edt)
    EditText codeEdt;
    @Bind(R.id.code_btn)
    Button codeBtn;
    @Bind(R.id.bind_code_btn)
    Button bindCodeBtn;
    @Bind(R.id.pwd_edt)
    EditText pwdEdt;
    @Bind(R.id.pwd_layout)
    RelativeLayout pwdLayout;

    /**
     * The dialog is shown before each request and dismissed in both onSuccess and onFailure.
     */
    private CustomLoadingDialog dialog;
    private long time;// 倒计时剩余的毫秒数
    /**
     * TIME and CTIME key the saved maps: the milliseconds left when the screen closed, and the
     * wall-clock time at that moment.
     */
    private final String TIME = "time";
    private final String CTIME = "ctime";

    /**
     * The countdown lasts 300000 ms, which the button shows as 300 seconds.
     */
    private long length = 5 * 60 * 1000;

    private String textbefore = "获取验证码";
    private String textafter = "秒";

    private Timer timer;
    private TimerTask timerTask;

    private int type;//1为重置密码，0为注册
    /**
     * Copied from the intent in initView. It picks the title, whether the password row shows,
     * which request is sent and which saved map is used.
     */
    private int item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_pwd);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra gives 0, which is the reset flow.
        item = getIntent().getIntExtra("item", 0);
        switch (item) {
            case 0:
                //忘记密码
                tvTitle.setText("忘记密码");
                pwdLayout.setVisibility(View.VISIBLE);
                emailEdt.setHint("请输入您的绑定邮箱");
                bindCodeBtn.setText("确认修改");
                type = 1;
                break;
            case 1:
                //绑定邮箱
                tvTitle.setText("绑定邮箱");
                emailEdt.setHint("请输入您的邮箱号码");
                pwdLayout.setVisibility(View.GONE);
                bindCodeBtn.setText("确认绑定");
                type = 0;
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        codeBtn.setOnClickListener(this);
        bindCodeBtn.setOnClickListener(this);
        // 初始设置text文字
        codeBtn.setText(textbefore);
        dialog=new CustomLoadingDialog.Builder(AlterPwdActivity.this)
                .setHint("请求发送中…").create();
        // Called last, after the views are bound, so a resumed countdown can update codeBtn.
        getApp(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.code_btn:
                // The address is trimmed before both the empty check and the format check, and the
                // same trimmed text is sent.
                if (TextUtils.isEmpty(emailEdt.getText().toString().trim())) {
                    showToast("邮箱不能为空");
                } else {
                    System.out.println("邮箱不为null");
                    if (CommonConstants.isEmail(emailEdt.getText().toString().trim())) {
                        System.out.println("邮箱格式正确");
                        dialog.show();
                        AsyncHttpRequest.getEmailCode(emailEdt.getText().toString().trim(), type, this);
                    } else {
                        showToast("邮箱格式错误");
                    }
                }
                break;
            case R.id.bind_code_btn:
                if (TextUtils.isEmpty(emailEdt.getText().toString().trim())) {
                    showToast("邮箱不能为空");
                } else {
                    if (CommonConstants.isEmail(emailEdt.getText().toString().trim())) {
                        if (TextUtils.isEmpty(codeEdt.getText().toString().trim())) {
                            showToast("验证码不能为空");
                        } else if (codeEdt.getText().toString().trim().length() != 6) {
                            showToast("验证码必须为6位数");
                        } else if ((!TextUtils.isEmpty(pwdEdt.getText().toString().trim()) || item != 0)&&
                                (pwdEdt.getText().toString().trim().length() >= 6
                                        || item!=0)) {
                            dialog.show();
                            switch (item){
                                case 0:
                                    AsyncHttpRequest.getResetPwdByEmail(emailEdt.getText().toString().trim(),
                                            codeEdt.getText().toString().trim(), pwdEdt.getText().toString().trim(),this);
                                    break;
                                case 1:
                                    AsyncHttpRequest.getRegisterEmail(emailEdt.getText().toString().trim(),
                                            codeEdt.getText().toString().trim(),
                                            UserManager.getInstance(this).getLastUserInfo().getLog_verify_code(),this);
                                    break;
                            }

                        } else if (TextUtils.isEmpty(pwdEdt.getText().toString().trim()) && item == 0) {
                            showToast("请输入新密码！");
                        } else if (pwdEdt.getText().toString().trim().length() < 6 && item == 0) {
                            showToast("新密码不得小于6位");
                        }
                    } else {
                        showToast("邮箱格式错误");
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        BaseObject baseObject= JSON.parseObject(response.toString(), BaseObject.class);
        String code = baseObject.getCode();
        // The dialog is dismissed for every tag, whatever code comes back.
        dialog.dismiss();
        if(AsyncHttpConfig.WHAT_110001==what)
        {
            if ("0".equals(code)) {
                // initTimer sets time to 300000, so the button reads "300秒". With delay 0 the
                // first tick runs at once, and the button then counts 300, 299 … 0. On the tick
                // that shows 0, time drops to -1000 and the button is restored, after 301 ticks in
                // all.
                initTimer();
                codeBtn.setText(time / 1000 + textafter);
                codeBtn.setEnabled(false);
                timer.schedule(timerTask, 0, 1000);
                showToast("验证码已成功发送");
            } else {
                showToast("" + baseObject.getMessage());
            }
        }
        if(AsyncHttpConfig.WHAT_110002==what)
        {
            if ("0".equals(code)) {
                showToast("绑定成功！");
                // restoreTimeBtn leaves time at 0, so onDestroy saves no time remaining and the
                // next open does not resume a countdown.
                restoreTimeBtn();
                UserInfo userInfo=JSON.parseObject(baseObject.getData(),UserInfo.class);
                UserManager.getInstance(this).setUserInfo(userInfo);
                // The returned user replaces the stored one, and the new Email goes back to the
                // caller under ModifyInfoActivity.ALTER_RESULT_CODE.
                Intent intent=new Intent(AlterPwdActivity.this,ModifyInfoActivity.class);
                intent.putExtra("Email",userInfo.getEmail());
                setResult(ModifyInfoActivity.ALTER_RESULT_CODE,intent);
                finish();
            } else {
                showToast("" + baseObject.getMessage());
            }
        }
        if(AsyncHttpConfig.WHAT_110003==what)
        {
            if ("0".equals(code)) {
                showToast("修改成功！");
                restoreTimeBtn();
                finish();
            } else {
                showToast("" + baseObject.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        super.onFailure(what, statusCode, errorResponse);
        dialog.dismiss();
    }

    /**
     * 获取全局变量值并设置button
     *
     * @param item
     */
    public void getApp(int item) {
        // timeLength is the time elapsed since the screen closed minus the time that was left. For
        // example, closing with 120000 left and reopening 30000 ms later gives -90000, so the
        // countdown resumes at 90 s. Reopening 200000 ms later gives 80000, so it does not resume.
        long timeLength = 0;
        switch (item) {
            case 0:
                if (BaseApplication.resetMap != null && BaseApplication.resetMap.size() > 0) {
                    timeLength = (System.currentTimeMillis() - BaseApplication.resetMap.get(CTIME)) - BaseApplication.resetMap.get(TIME);
                    // The map is cleared after reading, so each saved value is used only once.
                    BaseApplication.resetMap.clear();
                } else {
                    return;
                }
                break;
            case 1:
                if (BaseApplication.registerMap != null && BaseApplication.registerMap.size() > 0) {
                    timeLength = (System.currentTimeMillis() - BaseApplication.registerMap.get(CTIME)) - BaseApplication.registerMap.get(TIME);
                    BaseApplication.registerMap.clear();
                } else {
                    return;
                }
                break;
        }
        // An exact 0 also starts a run: the first tick shows "0秒" and the button is restored.
        if (timeLength <= 0) {
            initTimer();
            // This overwrites the full length that initTimer set; the absolute value of a negative
            // timeLength is the time left.
            time = Math.abs(timeLength);
            timer.schedule(timerTask, 0, 1000);
            codeBtn.setText(time / 1000 + textafter);
            codeBtn.setEnabled(false);
        }
    }

    /* 清除Timer任务 */
    private void clearTimer() {
        // Can be called repeatedly. timer and timerTask always end up null.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /* 初始化Timer对象 */
    private void initTimer() {
        time = length;
        // A fresh Timer and task are made for every start, because a cancelled Timer or TimerTask
        // cannot be scheduled again.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread. It posts to the handler so that button
                // updates happen on the thread that created handler.
                handler.sendEmptyMessage(0x01);
            }
        };

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            codeBtn.setText(time / 1000 + textafter);
            time = time - 1000;
            // The countdown ends only after time falls below zero, so the last tick still shows 0.
            if (time < 0) {
                codeBtn.setEnabled(true);
                codeBtn.setText(textbefore);
                clearTimer();
            }
        }
    };

    public void restoreTimeBtn() {
        clearTimer();
        time = 0;
        codeBtn.setEnabled(true);
        codeBtn.setText(textbefore);

    }

    @Override
    protected void onDestroy() {
        // The state is saved on every destroy, even when no countdown is running. With time at 0,
        // or at -1000 after a countdown has finished, the next getApp sees a positive timeLength
        // and does not resume.
        switch (item) {
            case 0:
                if (BaseApplication.resetMap == null) {
                    BaseApplication.resetMap = new HashMap<String, Long>();
                }
                BaseApplication.resetMap.put(TIME, time);
                BaseApplication.resetMap.put(CTIME, System.currentTimeMillis());
                break;
            case 1:
                if (BaseApplication.registerMap == null) {
                    BaseApplication.registerMap = new HashMap<String, Long>();
                }
                BaseApplication.registerMap.put(TIME, time);
                BaseApplication.registerMap.put(CTIME, System.currentTimeMillis());
                break;
        }
        // Stops the Timer thread so it no longer posts ticks to the handler for this screen.
        clearTimer();
        super.onDestroy();
    }
}
