/*
 * Hosts the ask section as a TabActivity with three tab pages (government news, hotspot and
 * community interaction), each run as its own activity from an Intent and switched by radio
 * buttons in the layout. An ImageView underline slides under the selected button. The selected tab
 * index is kept in curPosition, and move() reads it as the starting point, so each click handler
 * calls move() before storing the new index. A logged-in user whose level is "1" gets an edit
 * button that toggles between 编辑 and 完成 and stores admin type 1 or 0 through PreferencesUtil. The
 * starting tab comes from the "CurrentItem" intent extra.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.util.PreferencesUtil;
import com.alrotia.zhuzhou.util.UserManager;

/**
 * 功能、作用：问政APP界面 .
 */
public class AskActivity extends TabActivity implements View.OnClickListener {
    /**
     * In onClick the government, policy and interactive buttons each select a tab, and the policy
     * button maps to the hotspot tab at index 1.
     */
    private RadioButton radio_ask_government, radio_ask_ask, radio_ask_policy, radio_ask_interactive;

    private TabHost tabHost;
    private ImageView ivBack, underline;
    private TextView tvTitle, tvBtn;

    /**
     * Index 0 to 2 of the selected tab; move() multiplies it by a third of the screen width to get
     * the underline's starting x.
     */
    private int curPosition;
    /**
     * Screen width in pixels, split into three equal slots, one per tab.
     */
    private float screenWidth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because initView looks up its views and initData calls
        // getTabHost on it.
        setContentView(R.layout.activity_ask);
        initView();
        initData();
    }

    public void initView() {
        radio_ask_government = (RadioButton) findViewById(R.id.radio_ask_government);
        radio_ask_ask = (RadioButton) findViewById(R.id.radio_ask_ask);
        radio_ask_policy = (RadioButton) findViewById(R.id.radio_ask_policy);
        radio_ask_interactive = (RadioButton) findViewById(R.id.radio_ask_interactive);
        underline = (ImageView) findViewById(R.id.img);
        radio_ask_government.setOnClickListener(this);
        radio_ask_ask.setOnClickListener(this);
        radio_ask_policy.setOnClickListener(this);
        radio_ask_interactive.setOnClickListener(this);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvBtn = (TextView) findViewById(R.id.tvBtn);
        tvTitle.setText(getResources().getString(R.string.home_ask));
    }

    public void initData() {
        //先取得本地存储的身份信息识别标识，如果已经登录
        if (UserManager.getInstance(this).getLoginStatus() && !TextUtils.isEmpty(UserManager.getInstance(this).getLastUserInfo().getUser_level())) {
            System.out.println("user_level:" + UserManager.getInstance(this).getLastUserInfo().getUser_level());
            if (UserManager.getInstance(this).getLastUserInfo().getUser_level().equals("1")) {
                tvBtn.setText("编辑");
                tvBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // The listener is registered only here, so for other users a tap on tvBtn never
                // reaches onClick.
                tvBtn.setOnClickListener(this);
            }
        }
        tabHost = getTabHost();

        TabHost.TabSpec spec;

        // Each tab's tag and indicator come from the same string resource, and both onClick and
        // the switch below select tabs by that tag, so the three strings must differ.
        Intent intent = new Intent().setClass(this, AskGovernmentActivity.class);
        spec = tabHost.newTabSpec(getResources().getString(R.string.government_news))
                .setIndicator(getResources().getString(R.string.government_news))
                .setContent(intent);
        tabHost.addTab(spec);

        intent = new Intent().setClass(this, AskHotspotActivity.class);
        spec = tabHost.newTabSpec(getResources().getString(R.string.hotspot_news))
                .setIndicator(getResources().getString(R.string.hotspot_news))
                .setContent(intent);
        tabHost.addTab(spec);

        intent = new Intent().setClass(this, AskInteractiveActivity.class);
        spec = tabHost.newTabSpec(getResources().getString(R.string.communityInteraction))
                .setIndicator(getResources().getString(R.string.communityInteraction))
                .setContent(intent);
        tabHost.addTab(spec);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                R.mipmap.pianyi);
        // The bitmap is decoded only to measure its width.
        float imgWidth = bmp.getWidth();

        // This centres the underline image in the first third of the screen. For example, on a
        // 1080 px screen with a 60 px image: (360 − 60) / 2 = 150 px.
        double offset = (screenWidth / 3.0 - imgWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate((float) offset, 0);
        underline.setImageMatrix(matrix);

        // Defaults to 0, the government tab, when the extra is absent.
        curPosition = getIntent().getIntExtra("CurrentItem", 0);
        // Because curPosition was just set, the animation starts and ends at the same x, so the
        // underline is placed under the starting tab without sliding.
        move(curPosition);
        // Any value outside 0 to 2 leaves no radio button checked.
        switch (curPosition) {
            case 0:
                radio_ask_government.setChecked(true);
                tabHost.setCurrentTabByTag(getResources().getString(R.string.government_news));
                break;
            case 1:
                radio_ask_policy.setChecked(true);
                tabHost.setCurrentTabByTag(getResources().getString(R.string.hotspot_news));
                break;
            case 2:
                radio_ask_interactive.setChecked(true);
                tabHost.setCurrentTabByTag(getResources().getString(R.string.communityInteraction));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvBtn:
                // Text is compared after trimming, and any other text leaves the mode unchanged.
                if (tvBtn.getText().toString().trim().equals("编辑")) {
                    tvBtn.setText("完成");
                    PreferencesUtil.setAdminType(1);
                } else if (tvBtn.getText().toString().trim().equals("完成")) {
                    tvBtn.setText("编辑");
                    PreferencesUtil.setAdminType(0);
                }
                break;
            case R.id.ivBtn:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.radio_ask_government:
                tabHost.setCurrentTabByTag(getResources().getString(R.string.government_news));
                // move(0) must run before curPosition changes, since it slides from the old index.
                // For example, from tab 2 on a 1080 px screen it slides from 720 to 0.
                move(0);
                curPosition = 0;
                break;
            case R.id.radio_ask_policy:
                tabHost.setCurrentTabByTag(getResources().getString(R.string.hotspot_news));
                move(1);
                curPosition = 1;
                break;
            case R.id.radio_ask_interactive:
                tabHost.setCurrentTabByTag(getResources().getString(R.string.communityInteraction));
                move(2);
                curPosition = 2;
                break;
            default:
                break;
        }
    }

    /**
     * 移动动画
     */
    public void move(int newPosition) {
        // One slot is a third of the screen width, e.g. 1080 / 3 = 360, so moving from index 1 to
        // 2 slides from x 360 to 720.
        float distance = (float) (screenWidth / 3.0);
        TranslateAnimation animation = new TranslateAnimation(curPosition * distance, newPosition * distance, 0, 0);
        animation.setDuration(500);
        // Fill-after keeps the underline at its end position once the 500 ms animation finishes.
        // That end position matches the start point the next move() computes from curPosition.
        animation.setFillAfter(true);
        underline.setAnimation(animation);
        underline.startAnimation(animation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UserManager.getInstance(this).getLoginStatus()) {

        }
    }
}
