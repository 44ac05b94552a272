/*
 * Runs the main screen: a four-page ViewPager kept in step with four footer radio buttons, both
 * from button clicks (onClick) and from swipes (onPageScrollStateChanged). On creation it
 * registers a receiver that shows an unread-count badge on push broadcasts. It also starts an
 * auto-login when the user chose one and asks the server for an app update. Every network reply
 * returns to onSuccess, which branches on the request's what code. A successful auto-login stores
 * the user, broadcasts to fragments and requests the user's categories, whose selected entries
 * become push tags on a background thread. The update dialog is shown only once storage write
 * permission is held; otherwise it waits for onRequestPermissionsResult.
 */
package com.alrotia.zhuzhou.ui.fragment.tab;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.BaseApplication;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.http.AsyncHttpCallBack;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.ApkInfo;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.UserCategory;
import com.alrotia.zhuzhou.model.UserInfo;
import com.alrotia.zhuzhou.util.PreferencesUtil;
import com.alrotia.zhuzhou.util.UpdateAppManager;
import com.alrotia.zhuzhou.util.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TabActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AsyncHttpCallBack, View.OnClickListener {

    /**
     * Request code used when asking for storage permission; onRequestPermissionsResult acts only
     * on results carrying this value.
     */
    public static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 10012;
    /**
     * ViewPager indices; onClick and onPageScrollStateChanged each map one footer button to one of
     * these four values.
     */
    public static final int PAGE_ONE = 0;
    public static final int PAGE_TWO = 1;
    public static final int PAGE_THREE = 2;
    public static final int PAGE_FOUR = 3;
    private MyFragmentPagerAdapter mAdapter;

    private RadioButton footer_radio_near, footer_radio_store, footer_radio_found, footer_radio_message;

    public ViewPager vpager;
    private TextView new_msg_tv;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always takes the hint branch.
     */
    private long time;
    private UpdateAppManager updateManager;
    /**
     * Kept in a field so the update can still be shown after the permission dialog returns in
     * onRequestPermissionsResult.
     */
    private ApkInfo apkInfo;
    private MyBroadcastReceiver myReceiver;
    /**
     * Action sent by sendMyFragmentMsg after auto-login; the receiver registered here listens only
     * for Push_ACTION below.
     */
    public static final String MY_ACTION = "com.alrotia.zhuzhou.login.BroadcastReceiver";
    public static final String Push_ACTION = "com.alrotia.zhuzhou.push.BroadcastReceiver";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        // The adapter must exist before bindViews, which attaches it to the pager.
        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        bindViews();
        startReceiver();
        // 默认选中为首页
        footer_radio_near.setChecked(true);
        //默认请求自动登录 相关参数
        initData();
        // Cleared on every launch; only showDownApkDialog sets it back to true when the server
        // reports an update.
        PreferencesUtil.setDataBoolean("hasNew", false);
        //获取版本更新
        AsyncHttpRequest.getUpdate(UpdateAppManager.getVersionCode(this), this);
        //设置默认保险公司
        initInsurance();
        // Publishes this instance through a static field on the application class.
        BaseApplication.tabActivity = this;
    }


    @Override
    public void initData() {
        // Auto-login sends the stored username and password plus the push device token; the reply
        // arrives in onSuccess under WHAT_20001. Without auto-login, stored user info is cleared
        // instead.
        if (UserManager.getInstance(this).getAutoLoginStatus()) {
            Map<String, String> loginInfo = UserManager.getInstance(this).getLoginInfo();
            AsyncHttpRequest.postLogin(loginInfo.get("username"), loginInfo.get("password"), PreferencesUtil.getDeviceToken(), this);
        } else {
            UserManager.getInstance(this).logoutUserInfo();
        }
    }

    private void bindViews() {
        footer_radio_near = (RadioButton) findViewById(R.id.footer_radio_near);
        footer_radio_near.setOnClickListener(this);

        footer_radio_store = (RadioButton) findViewById(R.id.footer_radio_store);
        footer_radio_store.setOnClickListener(this);

        footer_radio_found = (RadioButton) findViewById(R.id.footer_radio_found);
        footer_radio_found.setOnClickListener(this);
        
        footer_radio_message = (RadioButton) findViewById(R.id.footer_radio_message);
        footer_radio_message.setOnClickListener(this);

        new_msg_tv = (TextView) findViewById(R.id.new_msg_tv);
        // The badge stays hidden until MyBroadcastReceiver gets a push broadcast.
        new_msg_tv.setVisibility(View.INVISIBLE);

        vpager = (ViewPager) findViewById(R.id.vpager);
        vpager.setAdapter(mAdapter);
        vpager.setCurrentItem(PAGE_ONE);
        vpager.addOnPageChangeListener(this);
        // A limit of 4 is above the 3 neighbours that four pages can have, so no page is destroyed
        // and rebuilt while switching tabs.
        vpager.setOffscreenPageLimit(4);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The footer is synced to the current page only in this state.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            // While settling, getCurrentItem already reports the page the swipe will land on, so
            // the footer is updated before the scroll ends.
            switch (vpager.getCurrentItem()) {
                case PAGE_ONE:
                    footer_radio_near.setChecked(true);
                    footer_radio_store.setChecked(false);
                    footer_radio_found.setChecked(false);
                    footer_radio_message.setChecked(false);


                    break;
                case PAGE_TWO:
                    footer_radio_store.setChecked(true);
                    footer_radio_near.setChecked(false);
                    footer_radio_found.setChecked(false);
                    footer_radio_message.setChecked(false);
                    break;
                case PAGE_THREE:
                    footer_radio_found.setChecked(true);
                    footer_radio_near.setChecked(false);
                    footer_radio_store.setChecked(false);
                    footer_radio_message.setChecked(false);

                    break;
                case PAGE_FOUR:
                    footer_radio_message.setChecked(true);
                    footer_radio_near.setChecked(false);
                    footer_radio_store.setChecked(false);
                    footer_radio_found.setChecked(false);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        // Every reply is first read as a BaseObject, and each branch below treats code "0" as
        // success.
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
        String code = baseObject.getCode();
        // 自动登录回调
        if (AsyncHttpConfig.WHAT_20001 == what) {
            if ("0".equals(code)) {
                showToast("自动登陆成功");
                // The data payload becomes the stored user; its log verify code is what the
                // category request below is made with.
                UserInfo userInfo = JSON.parseObject(baseObject.getData(), UserInfo.class);
                UserManager.getInstance(this).setUserInfo(userInfo);
                UserManager.getInstance(this).setLoginStatus(true);
                UserManager.getInstance(this).setAutoLoginStatus(true);
                //给我的fragment发送广播
                sendMyFragmentMsg();

                //绑定标签
                AsyncHttpRequest.getUserCategory(userInfo.getLog_verify_code(), this);

            } else {
                showToast(baseObject.getMessage());
                // A failed auto-login clears both flags, so the next launch falls to the logout
                // branch of initData.
                UserManager.getInstance(this).setLoginStatus(false);
                UserManager.getInstance(this).setAutoLoginStatus(false);
            }
        }
        //进行更新请求
        if (0 == what && "0".equals(code)) {
            apkInfo = JSON.parseObject(baseObject.getData(), ApkInfo.class);
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The dialog is deferred here; apkInfo was saved above so the permission callback
                // can use it.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            } else {
                showDownApkDialog(apkInfo);
            }
        }
        //绑定标签回调
        if (AsyncHttpConfig.WHAT_100014 == what && "0".equals(baseObject.getCode())) {
            // The full response, not just the data field, is parsed again, this time as a
            // UserCategory.
            UserCategory userCategory = JSON.parseObject(response.toString(), UserCategory.class);
            if (userCategory != null && userCategory.getData().size() > 0) {
                final List<String> categoryList = new ArrayList<>();
                // Only entries with selected == 1 become tags; for example entries marked 1, 0, 1
                // give two tags.
                for (int i = 0; i < userCategory.getData().size(); i++) {
                    if (userCategory.getData().get(i).getSelected() == 1) {
                        categoryList.add(userCategory.getData().get(i).getCategory());
                    }
                }
                System.out.println("绑定标签");
                // Tag calls run off the UI thread. Resetting before adding makes the push tags
                // exactly the selected list; any exception is only printed.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            BaseApplication.mPushAgent.getTagManager().reset();
                            BaseApplication.mPushAgent.getTagManager().add(categoryList.toArray(new String[categoryList.size()]));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }

    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Two presses within 2000 ms exit. For example, a press at t shows the hint, and a
            // press at t+1500 exits. A press at t+2500 instead shows the hint again and restarts
            // the window.
            if (System.currentTimeMillis() - time > 2000) {
                time = System.currentTimeMillis();
                showToast("再点击一次退出程序");
            } else {
                // Login state is settled before the process exits.
                logout();
                exitSystem();
            }
            // Back is always consumed here, so the default finish never runs for this key.
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * 用户退出操作
     */
    private void logout() {
        // With auto-login on, stored credentials are kept and only the logged-in flag drops;
        // otherwise all user info is erased.
        if (UserManager.getInstance(this).getAutoLoginStatus()) {
            UserManager.getInstance(this).setLoginStatus(false);
        } else {
            UserManager.getInstance(this).logoutUserInfo();
        }
    }

    /**
     * 删除下载的安装包及其目录
     */
    public void deleteFile() {
        // The directory is removed only after the file is confirmed gone, since File.delete fails
        // on a directory that still holds files.
        File file = new File(UpdateAppManager.FILE_NAME);
        if (file.exists()) {
            file.delete();
            if (!file.exists()) { // 找到文件目录
                File dir = new File(UpdateAppManager.FILE_PATH);
                if (dir.exists()) {
                    dir.delete();
                }
            }
        }
    }

    /**
     * Activity向fragment 发送广播 传递消息
     */
    public void sendMyFragmentMsg() {

        //创建广播
        Intent it = new Intent();
        it.setAction(MY_ACTION);
        it.putExtra("msg", "自动登录成功");
        // Sends a plain broadcast with MY_ACTION and a msg extra, for receivers outside this
        // class.
        sendBroadcast(it);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in startReceiver, which onCreate calls.
        unregisterReceiver(myReceiver);
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.footer_radio_near:
                // Each case moves the pager and checks exactly one button. The settling callback
                // later re-checks the same button, which changes nothing.
                vpager.setCurrentItem(PAGE_ONE);
                footer_radio_near.setChecked(true);
                footer_radio_store.setChecked(false);
                footer_radio_found.setChecked(false);
                footer_radio_message.setChecked(false);
                break;
            case R.id.footer_radio_store:
                vpager.setCurrentItem(PAGE_TWO);
                footer_radio_near.setChecked(false);
                footer_radio_store.setChecked(true);
                footer_radio_found.setChecked(false);
                footer_radio_message.setChecked(false);
                break;
            case R.id.footer_radio_found:
                vpager.setCurrentItem(PAGE_THREE);
                footer_radio_near.setChecked(false);
                footer_radio_store.setChecked(false);
                footer_radio_found.setChecked(true);
                footer_radio_message.setChecked(false);
                break;
            case R.id.footer_radio_message:
                vpager.setCurrentItem(PAGE_FOUR);
                footer_radio_near.setChecked(false);
                footer_radio_store.setChecked(false);
                footer_radio_found.setChecked(false);
                footer_radio_message.setChecked(true);
                break;

        }

    }

    public void startReceiver() {
        myReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Push_ACTION);
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        registerReceiver(myReceiver, intentFilter);
    }

    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("接收到广播了");
            if (intent.getAction().equals(Push_ACTION)) {
                // The count comes from the "item" extra and defaults to 0 when it is missing; for
                // example 3 shows as "3". Nothing in this class hides the badge again once it is
                // shown.
                int unreadCount = intent.getIntExtra("item", 0);
                System.out.println("是push 的广播");
                // 显示未读消息数
                new_msg_tv.setVisibility(View.VISIBLE);
                new_msg_tv.setText(unreadCount + "");
            }
        }
    }

    //设置默认保险公司
    private void initInsurance() {
        //未设置保险公司
        if (TextUtils.isEmpty(PreferencesUtil.getInsurance())) {
            // A default is written only when nothing is stored, so an existing choice survives
            // restarts.
            PreferencesUtil.setInsurance(CommonConstants.insurance);
        }

    }

    private void showDownApkDialog(ApkInfo apkInfo) {
        // Builds a fresh manager on each call. It also saves the URL, version name and the hasNew
        // flag to preferences, so they outlive this activity.
        updateManager = new UpdateAppManager(this);
        PreferencesUtil.setDataBoolean("hasNew", true);
        updateManager.setUrl(apkInfo.getUrl());
        PreferencesUtil.setApkUrl(apkInfo.getUrl());
        updateManager.checkUpdateInfo(apkInfo.getVersionName());
        PreferencesUtil.setApkVersionName(apkInfo.getVersionName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // The permissions and grantResults arrays are read in parallel by index. Both
            // non-granted branches show the same prompt and do not request the permission again.
            for (int i = 0; i < permissions.length; i++) {
                switch (permissions[i]) {
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            showDownApkDialog(apkInfo);
                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {// 获取权限失败
                            showToast("应用没有获取SDCard权限，请授权！");
                        } else {
                            showToast("应用没有获取SDCard权限，请授权！");
                        }
                        break;
                    }
                }
            }
        }
    }
}
