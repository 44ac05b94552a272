/*
 * Shows a local PDF file, with the title from "pdfName" and the file from the "path" extra.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.os.Bundle;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.joanzapata.pdfview.PDFView;

import java.io.File;

/**
 * 查看已下载的PDF文件（"path" 为本地文件路径，"pdfName" 为标题）
 */
public class PDFActivity extends BaseActivity {

    private PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        pdfView = (PDFView) findViewById(R.id.pdfview);
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText(getIntent().getStringExtra("pdfName"));
        // Opens at the page numbered 1, with swipe paging on and the minimap hidden.
        pdfView.fromFile(new File(getIntent().getStringExtra("path"))).defaultPage(1).enableSwipe(true).showMinimap(false).load();
    }
}
