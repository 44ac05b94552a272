/*
 * Shows government news as a paged grid inside a pull-to-refresh scroll view, requesting pages
 * through AsyncHttpRequest with this activity as the callback for onSuccess and onFailure. The
 * first entry of page 0 is taken out of the list and shown as a separate header with picture and
 * title. Tapping that header opens NewsInfoDetailsActivity with the entry. Pull-down resets to
 * page 0 and clears the list, pull-up increments the page and appends to it, and a failed pull-up
 * moves the page number back.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.MyGridView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.NewsInfoList;
import com.alrotia.zhuzhou.ui.adapter.AskAcGovernmentAdapter;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToRefreshLayout;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能、作用：问政APP界面 .
 */
public class AskGovernmentActivity extends BaseActivity implements View.OnClickListener {
    private MyGridView gridView;
    private PullableScrollView pullScrollView;

    private LinearLayout askGovernmentItem;
    private ImageView ivImg;
    private TextView tvTitle;

    private AskAcGovernmentAdapter adapter;
    private List<NewsInfoList.DataEntity> list;
    /**
     * PAGE_NO is the zero-based page being requested; every request asks for PAGE_SIZE = 14
     * entries.
     */
    private int PAGE_NO = 0, PAGE_SIZE = 14;
    /**
     * Header entry taken from page 0. It stays null until that page arrives, and the header view
     * stays GONE until then, so onClick cannot send a null entry.
     */
    private NewsInfoList.DataEntity dataEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_scrollview);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        pullScrollView = (PullableScrollView) findViewById(R.id.pullScrollView);
        View content = LayoutInflater.from(this).inflate(R.layout.fragment_ask_government_content, null);
        initViews(content);
        pullScrollView.addView(content);
    }

    private void initViews(View content) {
        gridView = (MyGridView) content.findViewById(R.id.gridView);
        gridView.setFocusable(false);

        askGovernmentItem = (LinearLayout) content.findViewById(R.id.ask_government_item);
        askGovernmentItem.setOnClickListener(this);
        // Hidden until onSuccess has a header entry to show.
        askGovernmentItem.setVisibility(View.GONE);
        ivImg = (ImageView) content.findViewById(R.id.ivImg);
        tvTitle = (TextView) content.findViewById(R.id.tvTitle);
    }

    @Override
    public void initData() {
        super.initData();
        // This list is handed to the adapter; the code later changes it in place and calls
        // notifyDataSetChanged.
        list = new ArrayList<>();
        adapter = new AskAcGovernmentAdapter(list, this);
        gridView.setAdapter(adapter);
        AsyncHttpRequest.getGovernmentNewsList(PAGE_NO, PAGE_SIZE, this);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        // The response is parsed first only for its code. It is parsed fully only for request
        // WHAT_30003 with code "0"; every other response is ignored here.
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
        String code = baseObject.getCode();
        if (AsyncHttpConfig.WHAT_30003 == what && "0".equals(code)) {
            NewsInfoList newsInfoList = JSON.parseObject(response.toString(), NewsInfoList.class);
            // A null or empty page changes nothing, and PAGE_NO keeps its incremented value.
            if (newsInfoList.getData() != null && newsInfoList.getData().size() > 0) {
                list.addAll(newsInfoList.getData());
                // Example: page 0 returns 14 entries, entry 0 becomes the header and the grid
                // shows 13. Page 1 then appends 14 more, for 27 in the grid.
                if (PAGE_NO == 0) {
                    dataEntity = list.get(0);
                    ImageLoaderUtils.displayImage(dataEntity.getPicture(), ivImg, R.mipmap.icon_logo, null);
                    tvTitle.setText(dataEntity.getTitle());
                    list.remove(0);
                    adapter.notifyDataSetChanged();
                    askGovernmentItem.setVisibility(View.VISIBLE);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        // 上拉加载失败时退回页码，下次加载仍请求这一页
        if (isUp) {
            PAGE_NO--;
        }
        super.onFailure(what, statusCode, errorResponse);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        super.onRefresh(pullToRefreshLayout);
        // Page 0 is requested again, so onSuccess takes its first entry as the header.
        PAGE_NO = 0;
        // The list is cleared so the first item of the new page 0 becomes the header again. The
        // grid is told at once, so it never shows items that are gone.
        list.clear();
        adapter.notifyDataSetChanged();
        AsyncHttpRequest.getGovernmentNewsList(PAGE_NO, PAGE_SIZE, this);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        super.onLoadMore(pullToRefreshLayout);
        // Incremented before the request; onFailure decrements it again if this pull-up fails.
        PAGE_NO++;
        AsyncHttpRequest.getGovernmentNewsList(PAGE_NO, PAGE_SIZE, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ask_government_item:
                Intent intent = new Intent(this, NewsInfoDetailsActivity.class);
                intent.putExtra("title", getResources().getString(R.string.government_news));
                // Sends the header entry, not a grid item; grid items are left to the adapter.
                intent.putExtra("NewsInfo", dataEntity);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
