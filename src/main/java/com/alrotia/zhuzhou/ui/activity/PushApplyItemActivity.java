/*
 * Sets up an entry form with six text fields and a submit button, using the "title" extra sent by
 * PushApplyActivity as the screen title. onCreate calls initView before initData because initData
 * attaches the click listener to submit_btn, which initView looks up. This activity is both the
 * listener and the place where submit clicks are handled.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;

/**
 * 残疾人信息录入
 */

public class PushApplyItemActivity extends BaseActivity implements View.OnClickListener {


    private EditText apply_name;
    private EditText apply_phone;
    private EditText apply_idcd;
    private EditText apply_address;
    private EditText apply_type;
    private EditText apply_grade;
    private TextView submit_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_apply_item);

        initView();
        initData();
    }
    @Override
    public void initView() {
        super.initView();
        apply_name = (EditText)findViewById(R.id.apply_name);
        apply_phone = (EditText)findViewById(R.id.apply_phone);
        apply_idcd = (EditText)findViewById(R.id.apply_idcd);
        apply_address = (EditText)findViewById(R.id.apply_address);
        apply_type = (EditText)findViewById(R.id.apply_type);
        apply_grade = (EditText)findViewById(R.id.apply_grade);

        // The submit control is a TextView acting as a button, so it is looked up as TextView.
        submit_btn = (TextView)findViewById(R.id.submit_btn);
    }

    @Override
    public void initData() {
        super.initData();
        // If the extra is missing, getStringExtra returns null and the title shows as empty.
        tvTitle.setText(getIntent().getStringExtra("title"));
        // Submit taps reach this activity's onClick.
        submit_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){

    }
}
