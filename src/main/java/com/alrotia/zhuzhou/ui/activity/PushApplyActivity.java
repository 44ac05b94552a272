/*
 * Shows a list of four application categories as rows, all using this activity as their click
 * listener. A click builds an intent for PushApplyItemActivity and passes the row's title in the
 * "title" extra. Only the canji row starts that screen; clicks on the other rows reach the default
 * branch and return without starting anything.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;

/**
 * 责任推送申请列表
 */

public class PushApplyActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout canji_item;
    private LinearLayout pinkun_item;
    private LinearLayout shiye_item;
    private LinearLayout dabing_item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_apply);

        // initView must run first, because initData attaches listeners to the rows that initView
        // looks up.
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        canji_item = (LinearLayout)findViewById(R.id.canji_item);
        pinkun_item = (LinearLayout)findViewById(R.id.pinkun_item);
        shiye_item = (LinearLayout)findViewById(R.id.shiye_item);
        dabing_item = (LinearLayout)findViewById(R.id.dabing_item);
    }

    @Override
    public void initData() {
        super.initData();
        // tvTitle comes from BaseActivity.
        tvTitle.setText(getResources().getString(R.string.zc_push_apply));
        canji_item.setOnClickListener(this);
        pinkun_item.setOnClickListener(this);
        shiye_item.setOnClickListener(this);
        dabing_item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The intent's target class is set before the switch, so each case only needs to add its
        // title and start the activity.
        Intent intent = new Intent();
        intent.setClass(this, PushApplyItemActivity.class);
        switch (v.getId()) {
            case R.id.canji_item:
                // PushApplyItemActivity reads this "title" extra to set its own header.
                intent.putExtra("title", getResources().getString(R.string.zc_push_apply_canji));
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
