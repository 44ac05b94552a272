/*
 * Lets the user choose one of six font sizes (12, 14, 16, 18, 19 or 20) and stores the choice
 * through PreferencesUtil. initData loads the stored size and turns a stored 0 into 16. Each click
 * on a size row sets fontsize and calls refreshView. refreshView restores every row to the normal
 * colour, highlights the row that matches fontsize and writes fontsize back. onCreate also calls
 * refreshView, so the loaded or default size is saved as soon as the screen opens.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.util.PreferencesUtil;

/**
 * @描述：字体大小设置
 */
public class SettingFontActivity extends BaseActivity implements View.OnClickListener {

    private TextView mFont12Text;
    private TextView mFont14Text;
    private TextView mFont16Text;
    private TextView mFont18Text;
    private TextView mFont19Text;
    private TextView mFont20Text;
    /**
     * Holds the stored size until a row is clicked. A stored value outside the six sizes
     * highlights no row, but it is still saved back.
     */
    private int fontsize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_font);
        initView();
        initData();
        refreshView();
    }

    @Override
    public void initView() {
        super.initView();
        mFont12Text = (TextView) findViewById(R.id.font_12_text);
        mFont14Text = (TextView) findViewById(R.id.font_14_text);
        mFont16Text = (TextView) findViewById(R.id.font_16_text);
        mFont18Text = (TextView) findViewById(R.id.font_18_text);
        mFont19Text = (TextView) findViewById(R.id.font_19_text);
        mFont20Text = (TextView) findViewById(R.id.font_20_text);
        mFont12Text.setOnClickListener(this);
        mFont14Text.setOnClickListener(this);
        mFont16Text.setOnClickListener(this);
        mFont18Text.setOnClickListener(this);
        mFont19Text.setOnClickListener(this);
        mFont20Text.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("字体大小");
        fontsize = PreferencesUtil.getFontsize();
        // A stored 0 is replaced by 16, so the 16 row starts highlighted.
        if (fontsize == 0) {
            fontsize = 16;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the six size rows use this listener, so every click matches one of the cases below.
        switch (v.getId()) {
            case R.id.font_12_text:
                fontsize = 12;
                break;
            case R.id.font_14_text:
                fontsize = 14;
                break;
            case R.id.font_16_text:
                fontsize = 16;
                break;
            case R.id.font_18_text:
                fontsize = 18;
                break;
            case R.id.font_19_text:
                fontsize = 19;
                break;
            case R.id.font_20_text:
                fontsize = 20;
                break;
        }
        refreshView();
    }

    public void refreshView() {
        // Every row is reset before one is highlighted, so the previous choice does not stay
        // highlighted.
        mFont12Text.setTextColor(0xff666666);
        mFont14Text.setTextColor(0xff666666);
        mFont16Text.setTextColor(0xff666666);
        mFont18Text.setTextColor(0xff666666);
        mFont19Text.setTextColor(0xff666666);
        mFont20Text.setTextColor(0xff666666);
        switch (fontsize) {
            case 12:
                mFont12Text.setTextColor(0xff0e5b91);
                break;
            case 14:
                mFont14Text.setTextColor(0xff0e5b91);
                break;
            case 16:
                mFont16Text.setTextColor(0xff0e5b91);
                break;
            case 18:
                mFont18Text.setTextColor(0xff0e5b91);
                break;
            case 19:
                mFont19Text.setTextColor(0xff0e5b91);
                break;
            case 20:
                mFont20Text.setTextColor(0xff0e5b91);
                break;
        }
        // Saved on every call, even when the size has not changed.
        PreferencesUtil.setFontsize(fontsize);
    }
}
