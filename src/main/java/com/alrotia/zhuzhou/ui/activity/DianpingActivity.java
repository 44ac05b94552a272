/*
 * Shows a page in the in-app browser, with the title taken from "type" and the address from "url".
 * It does not call super.initData(), so the parent's load of "webview_detail" is skipped.
 */
package com.alrotia.zhuzhou.ui.activity;

/**
 * 城市生活/点评服务页面（"url" 为地址，"type" 为标题），页面同站内浏览器
 */
public class DianpingActivity extends WebDetailActivity {

    @Override
    public void initData() {
        tvTitle.setText(getIntent().getStringExtra("type"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
