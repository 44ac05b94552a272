/*
 * Settings screen: it binds its views, decides from the login state whether the password-change
 * entry is shown, shows the app version and an update badge, and routes taps on each row through a
 * single onClick switch. Login state comes from UserManager and PreferencesUtil and is read fresh
 * on each use rather than cached. The stored hasNew flag drives both the badge and the update
 * action.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.util.PreferencesUtil;
import com.alrotia.zhuzhou.util.UpdateAppManager;
import com.alrotia.zhuzhou.util.UserManager;

/**
 * 设置页面
 */
public class SettingsActivity extends BaseActivity implements  View.OnClickListener {
    @Bind(R.id.setting_update_text)
    TextView settingUpdateText;
    @Bind(R.id.imageView_new)
    ImageView imageViewNew;
    @Bind(R.id.version_text)
    TextView versionText;
    @Bind(R.id.layout_update)
    LinearLayout layoutUpdate;
    @Bind(R.id.setting_fontsize_text)
    TextView settingFontsizeText;
    @Bind(R.id.setting_instruction_text)
    TextView settingInstructionText;
    @Bind(R.id.setting_clear_cashe)
    TextView settingClearCashe;
    @Bind(R.id.update_view)
    View updateView;
    @Bind(R.id.setting_update_pwd)
    TextView settingUpdatePwd;
    @Bind(R.id.setting_notification_text)
    TextView settingNotificationText;
    /**
     * Created anew on each update tap while an update is flagged; left null otherwise.
     */
    private UpdateAppManager updateManager;
    private ImageLoader imageLoader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding has to follow setContentView, because the lookups run against the inflated
        // layout, and come before initView, which reads settingUpdatePwd and updateView.
        ButterKnife.bind(this);
        initView();
        initData();
    }
    @Override
    public void initView() {
        super.initView();
        boolean loginStatus=UserManager.getInstance(this).getLoginStatus();
        if (!loginStatus){//未登录
            settingUpdatePwd.setVisibility(View.GONE);
            updateView.setVisibility(View.GONE);
        }else {//已登陆
            // While logged in, a stored value of 1 hides the password entry and 0 shows it; any
            // other value leaves the visibility given by the layout.
            if (PreferencesUtil.getKeyIsLogin()==1){
                settingUpdatePwd.setVisibility(View.GONE);
                updateView.setVisibility(View.GONE);
            }else if (PreferencesUtil.getKeyIsLogin()==0){
                settingUpdatePwd.setVisibility(View.VISIBLE);
                updateView.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("设置");
        // The badge is only ever made visible here, so a false flag keeps the layout's own
        // visibility.
        if (PreferencesUtil.getDataBoolean("hasNew")){
            imageViewNew.setVisibility(View.VISIBLE);
        }
        versionText.setText(getVersion());
        layoutUpdate.setOnClickListener(this);
        settingFontsizeText.setOnClickListener(this);
        settingInstructionText.setOnClickListener(this);
        settingNotificationText.setOnClickListener(this);
        settingClearCashe.setOnClickListener(this);
        settingUpdatePwd.setOnClickListener(this);
        // Clicks are delivered after this method returns, so imageLoader is set before the
        // clear-cache case can use it.
        imageLoader = ImageLoader.getInstance();
    }
    /**
     * Reads versionName for this package with no extra flags; for a versionName of 2.0 the label
     * is 当前版本：2.0, and any exception yields the fixed fallback text.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return "当前版本：" + info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "无法获取版本号";
        }
    }
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.layout_update:
                // The flag is read again at click time; the download URL and version name passed
                // to UpdateAppManager also come from preferences, so the update uses whatever was
                // last saved there.
                if (PreferencesUtil.getDataBoolean("hasNew")){
                    updateManager = new UpdateAppManager(this);
                    updateManager.setUrl(PreferencesUtil.getApkUrl());
                    updateManager.checkUpdateInfo(PreferencesUtil.getApkVersionName());
                }else {
                    showToast("当前版本为最新版本");
                }
                break;
            case R.id.setting_fontsize_text://字体设置
                startActivity(new Intent(this, SettingFontActivity.class));
                break;
            case R.id.setting_notification_text://消息通知
                // Login is checked on each tap rather than at creation, so the current state
                // decides whether the screen opens.
                if (UserManager.getInstance(this).getLoginStatus()){
                    startActivity(new Intent(this, SettingNotificationActivity.class));
                }else {
                    showToast("请先登录！");
                }
                break;
            case R.id.setting_instruction_text://使用手册
                startActivity(new Intent(this, SettingIntroductionActivity.class));
                break;
            case R.id.setting_clear_cashe://清除缓存
                imageLoader.clearMemoryCache();//清理内存缓存
                imageLoader.clearDiskCache();//清理磁盘缓存
                showToast("清除缓存成功");
                break;
            case R.id.setting_update_pwd://修改密码
                startActivity(new Intent(this, SettingPwdActivity.class));
                break;
        }
    }
}
