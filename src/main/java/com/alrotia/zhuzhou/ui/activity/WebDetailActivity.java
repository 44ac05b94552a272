/*
 * Opens one address in an in-app WebView with JavaScript enabled, and keeps link navigation inside
 * the view. Back steps through the page history before the activity closes. Subclasses reuse the
 * protected webView and override initData to read other extras.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;

/**
 * 站内浏览器：打开资讯正文中的链接（"webview_detail" 为地址，"title" 为标题）
 */
public class WebDetailActivity extends BaseActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_detail);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());   //链接在本页内打开
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("webview_detail"));
    }

    @Override
    public void onBackPressed() {
        // Only when there is no earlier page does back fall through and close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
