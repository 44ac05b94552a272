/*
 * Runs the login screen, with username and password login plus QQ and WeChat login through the
 * Umeng SDK. A button tap, or a finished platform profile lookup, shows the loading dialog and
 * posts a login request 500 ms later. The response arrives in onSuccess, which stores the returned
 * user and requests that user's categories with the user's verify code. The category response sets
 * push tags from the selected categories, saves the user and login status through UserManager, and
 * closes the screen. The fields userInfo and isTrilateral carry state from the login response to
 * the category response, so the two responses must arrive in that order.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.BaseApplication;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.UserCategory;
import com.alrotia.zhuzhou.model.UserInfo;
import com.alrotia.zhuzhou.ui.dialog.CustomLoadingDialog;
import com.alrotia.zhuzhou.util.PreferencesUtil;
import com.alrotia.zhuzhou.util.UserManager;
import com.alrotia.zhuzhou.widget.view.switchview.SwitchView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.etUsername)
    EditText etUsername;
    @Bind(R.id.etPassword)
    EditText etPassword;
    @Bind(R.id.btnNotPwd)
    TextView btnNotPwd;
    @Bind(R.id.btnLogin)
    TextView btnLogin;
    @Bind(R.id.view_switch)
    SwitchView viewSwitch;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    /**
     * Set from the data of a successful login response, and saved through UserManager when the
     * category response arrives.
     */
    private UserInfo userInfo;
    private CustomLoadingDialog dialog;//登录提示框
    /**
     * Names of the categories the server marks as selected. It is rebuilt on each category
     * response and read by the tag-setting thread.
     */
    private List<String> categoryList;
    /**
     * A password login response sets this to false and a third-party login response sets it to
     * true. The category response reads it to choose which credentials and auto-login setting to
     * keep.
     */
    private Boolean isTrilateral;//是否是三方登录
    //注册页的请求码和结果码
    public static final int REGISTER_REQUESTCODE = 1;
    public static final int REGISTER_RESULTCODE = 2;
    @Bind(R.id.qq_login_layout)
    LinearLayout qqLoginLayout;
    @Bind(R.id.weixin_login_layout)
    LinearLayout weixinLoginLayout;
    @Bind(R.id.sina_login_layout)
    LinearLayout sinaLoginLayout;
    private UMShareAPI mShareAPI = null;
    private SHARE_MEDIA platform = null;
    /**
     * The QQ or WeChat user-info listener fills these profile values, and the delayed request
     * reads them when it runs, so it sends whatever values are set at that moment.
     */
    private String openId;
    private String user_image;
    private String user_name;
    private int sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_login);
        // 使用ButterKnife的注解方式
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        btnLogin.setOnClickListener(this);
        btnNotPwd.setOnClickListener(this);
        qqLoginLayout.setOnClickListener(this);
        weixinLoginLayout.setOnClickListener(this);
        sinaLoginLayout.setOnClickListener(this);
        // The switch starts opened. Its state when a password login completes decides whether
        // auto-login is saved.
        viewSwitch.setOpened(true);
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("登录");
        tvRegister.setOnClickListener(this);
        // Built once and reused. It is shown before each login request and dismissed by onFailure,
        // by a rejected login, or by the completed category step.
        dialog = new CustomLoadingDialog.Builder(LoginActivity.this).setHint("登录中，请稍候!").create();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btnLogin:
                // Only emptiness is checked. The texts are read again when the delayed request
                // runs, so edits made within those 500 ms are what gets sent.
                if (TextUtils.isEmpty(etUsername.getText().toString())) {
                    showToast("用户名不能为空");
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    showToast("密码不能为空");
                } else {
                    dialog.show();
                    // The request goes out from the main thread 500 ms after the dialog appears.
                    // Its result comes back through this activity's onSuccess or onFailure.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AsyncHttpRequest.postLogin(etUsername.getText().toString(), etPassword.getText().toString(), PreferencesUtil.getDeviceToken(), LoginActivity.this);
                        }
                    }, 500);
                }
                break;
            case R.id.btnNotPwd:
                intent.setClass(this, AlterPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_register:
                intent.setClass(LoginActivity.this, RegisterActivity.class);
                // Started for a result so that onActivityResult can close this screen when
                // registration returns REGISTER_RESULTCODE.
                startActivityForResult(intent, REGISTER_REQUESTCODE);
                break;
            case R.id.qq_login_layout://三方qq登录
                // Keeping the SDK instance in a field lets onActivityResult forward activity
                // results to it.
                mShareAPI = UMShareAPI.get(this);
                platform = SHARE_MEDIA.QQ;
                mShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.QQ, umQQAuthListener);
                break;
            case R.id.weixin_login_layout://三方微信登录
                mShareAPI = UMShareAPI.get(this);
                platform = SHARE_MEDIA.WEIXIN;
                mShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, umWXAuthListener);
                break;
        }
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        System.out.println(response.toString());
        // Every response is first read as a BaseObject. A code of "0" means success. Any other
        // code shows the server's message and dismisses the dialog.
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
        if (AsyncHttpConfig.WHAT_20001 == what) {
            String code = baseObject.getCode();
            if ("0".equals(code)) {
                isTrilateral = false;//登录用户名密码登录
                PreferencesUtil.setKeyIsLogin(0);
                userInfo = JSON.parseObject(baseObject.getData(), UserInfo.class);
                // Chains the second request. The category response that follows is what completes
                // the login.
                AsyncHttpRequest.getUserCategory(userInfo.getLog_verify_code(), LoginActivity.this);
            } else {
                showToast(baseObject.getMessage());
                dialog.dismiss();
            }
        }
        if (AsyncHttpConfig.WHAT_20011 == what) {//三方登录
            String code = baseObject.getCode();
            if ("0".equals(code)) {
                isTrilateral = true;
                PreferencesUtil.setKeyIsLogin(1);
                userInfo = JSON.parseObject(baseObject.getData(), UserInfo.class);
                AsyncHttpRequest.getUserCategory(userInfo.getLog_verify_code(), LoginActivity.this);
            } else {
                showToast(baseObject.getMessage());
                dialog.dismiss();
            }
        }
        // Category response. For example, if three categories come back and two have selected
        // equal to 1, those two names become the push tags.
        if (AsyncHttpConfig.WHAT_100014 == what) {
            //获取用户类别
            String code = baseObject.getCode();
            if ("0".equals(code)) {
                UserCategory userCategory = JSON.parseObject(response.toString(), UserCategory.class);
                if (userCategory != null && userCategory.getData().size() > 0) {
                    categoryList = new ArrayList<String>();
                    for (int i = 0; i < userCategory.getData().size(); i++) {
                        if (userCategory.getData().get(i).getSelected() == 1) {
                            categoryList.add(userCategory.getData().get(i).getCategory());
                        }
                    }
                    //在子线程中设置友盟推送标签
                    new Thread() {
                        // Runs off the main thread. The tags are reset first so that only the
                        // current selection remains, and any exception is only printed.
                        public void run() {
                            try {
                                //重置并添加用户标签
                                BaseApplication.mPushAgent.getTagManager().reset();

                                if (categoryList.size() != 0) {
                                    BaseApplication.mPushAgent.getTagManager().add(categoryList.toArray(new String[categoryList.size()]));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            }
            // This part runs for any category response code. A category request that fails still
            // logs the user in, just without new tags.
            UserManager.getInstance(this).setUserInfo(userInfo);
            UserManager.getInstance(this).setLoginStatus(true);
            // Depends on isTrilateral having been set by the login response earlier in the same
            // flow.
            if (isTrilateral == false) {
                System.out.println("非三方登录");
                UserManager.getInstance(this).setLoginInfo(etUsername.getText().toString(), etPassword.getText().toString());
                if (viewSwitch.isOpened()) {
                    UserManager.getInstance(this).setAutoLoginStatus(true);
                } else {
                    UserManager.getInstance(this).setAutoLoginStatus(false);
                }
            } else {
                System.out.println("三方登录");
                UserManager.getInstance(this).setAutoLoginStatus(true);
                // Third-party logins always turn auto-login on. They store the last saved user's
                // username with a fixed password string, not typed input.
                UserManager.getInstance(this).setLoginInfo(UserManager.getInstance(this).getLastUserInfo().getUsername(), "123456");
            }
            dialog.dismiss();
            showToast("登录成功！");
            finish();
        }

    }

    /**
     * 注册页面返回时的回调，注册页返回REGISTER_RESULTCODE时直接关闭当前登录界面；
     * 同时把结果转交给友盟处理三方登录回调。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == REGISTER_RESULTCODE && requestCode == REGISTER_REQUESTCODE) {
            finish();
        }
        // mShareAPI stays null until a QQ or WeChat login is started, so ordinary results skip the
        // SDK.
        if (mShareAPI != null) {
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        super.onFailure(what, statusCode, errorResponse);
        // Dismisses the loading dialog for a failed login request or a failed category request
        // alike.
        dialog.dismiss();
    }
    //友盟qq登录监听
    private UMAuthListener umQQAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Authorization succeeded. This second step fetches the profile, and its listener then
            // sends the third-party login request.
            mShareAPI.getPlatformInfo(LoginActivity.this, platform, qqUserInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showToast("登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showToast("用户已取消");
        }
    };
    //友盟微信登录监听
    private UMAuthListener umWXAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            mShareAPI.getPlatformInfo(LoginActivity.this, platform, wxUserInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showToast("登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showToast("用户已取消");
        }
    };
    //友盟QQ用户信息监听
    private UMAuthListener qqUserInfoListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //这里获取到qq用户的信息，data参数是一个map集合，包括用户名，昵称。
            user_name = data.get("screen_name");
            user_image = data.get("profile_image_url");
            openId = data.get("openid");
            // A missing gender counts as 1, the value "男" counts as 1, and anything else counts as
            // 0. For example, "女" gives 0.
            sex = (TextUtils.isEmpty(data.get("gender")) ? 1 : (data.get("gender").equals("男") ? 1 : 0));

            dialog.show();
            // Same 500 ms delay as password login. The response arrives in onSuccess as
            // WHAT_20011.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AsyncHttpRequest.postTrilateralLogin(openId, user_name, sex, user_image, PreferencesUtil.getDeviceToken(), LoginActivity.this);
                }
            }, 500);
        }

        // Profile errors and cancels show nothing. The dialog has not been shown yet at that
        // point.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };
    //友盟微信用户信息监听
    private UMAuthListener wxUserInfoListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //这里获取到微信用户的信息，data参数是一个map集合，包括用户名，昵称。
            user_name = data.get("nickname");
            user_image = data.get("headimgurl");
            openId = data.get("openid");
            // WeChat sends sex as a string. Only "1" maps to 1, while "2", an empty value or a
            // missing key all give 0.
            sex = "1".equals(data.get("sex")) ? 1 : 0;
            dialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AsyncHttpRequest.postTrilateralLogin(openId, user_name, sex, user_image, PreferencesUtil.getDeviceToken(), LoginActivity.this);
                }
            }, 500);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

}
