/*
 * Shows the product introduction screen: it sets the layout, runs the BaseActivity set-up through
 * initView and initData, and then sets the title text.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.os.Bundle;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;

public class SettingIntroductionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_introduction);
        initView();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("产品说明");
    }
}
