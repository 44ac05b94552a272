/*
 * Shows the user's favorite posts in a list inside a pull-to-refresh scroll view. It loads them
 * one page at a time, using the saved user's verify code. initData requests page 0, and a
 * pull-down refresh clears the list and requests page 0 again. A pull-up increments the page.
 * onSuccess appends each page's items to the list the adapter already holds.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.InteractiveListInfo_V2;
import com.alrotia.zhuzhou.ui.adapter.Interactive_V2Adapter;
import com.alrotia.zhuzhou.util.UserManager;
import com.alrotia.zhuzhou.widget.list.CardsAnimationAdapter;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToRefreshLayout;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyCollectionActivity extends BaseActivity {

    private MyListView listView;
    private Interactive_V2Adapter adapter;
    private List<InteractiveListInfo_V2.DataEntitys> dataEntities;
    /**
     * Zero-based page index shared by refresh, load-more and failure handling. For example,
     * load-more from page 2 requests page 3, and a failed pull-up returns it to 2.
     */
    private int PAGE_NO = 0;
    private int PAGE_SIZE = 10;
    private PullableScrollView pullScrollView;
    /**
     * Read from the launching intent's "type" extra, 0 if absent, and sent unchanged with every
     * page request.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        pullScrollView = (PullableScrollView) findViewById(R.id.pullScrollView);
        // The list lives in a separately inflated layout that becomes the scroll view's child.
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_ask_ask_content, null);
        listView = (MyListView) view.findViewById(R.id.listView);
        pullScrollView.addView(view);

    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type" ,0);
        tvTitle.setText("我收藏的帖子");
        dataEntities = new ArrayList<InteractiveListInfo_V2.DataEntitys>();
        // The adapter keeps this same list object. Later addAll and clear calls therefore change
        // what it shows once notifyDataSetChanged runs.
        adapter = new Interactive_V2Adapter(dataEntities, 0, this);
        CardsAnimationAdapter animationAdapter = new CardsAnimationAdapter(adapter);
        animationAdapter.setAbsListView(listView);
        listView.setAdapter(animationAdapter);
        AsyncHttpRequest.getFavoriteQuestion(PAGE_NO, PAGE_SIZE, type, UserManager.getInstance(this).getLastUserInfo().getLog_verify_code(), this);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
        String code = baseObject.getCode();
        System.out.println("baseObject.getData()==" + baseObject.getData());
        System.out.println("我收藏的帖子：" + response.toString());
        if (AsyncHttpConfig.WHAT_10010 == what) {
            if ("0".equals(code)) {
                InteractiveListInfo_V2 interactiveListInfo_v2 = JSON.parseObject(response.toString(), InteractiveListInfo_V2.class);
                // A page with no items leaves the list as it is, and the page counter stays where
                // load-more moved it.
                if (interactiveListInfo_v2.getData() != null && interactiveListInfo_v2.getData().size() > 0) {
                    dataEntities.addAll(interactiveListInfo_v2.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
    /**
     * 刷新完成数据
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        PAGE_NO = 0;
        // Clearing before the request means the first page replaces the list and is not appended
        // after the old items.
        dataEntities.clear();
        adapter.notifyDataSetChanged();
        AsyncHttpRequest.getFavoriteQuestion(PAGE_NO, PAGE_SIZE, type, UserManager.getInstance(this).getLastUserInfo().getLog_verify_code(), this);
        super.onRefresh(pullToRefreshLayout);
    }
    /**
     * 加载更多回调结果
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        PAGE_NO++;
        AsyncHttpRequest.getFavoriteQuestion(PAGE_NO, PAGE_SIZE, type, UserManager.getInstance(this).getLastUserInfo().getLog_verify_code(), this);
        super.onLoadMore(pullToRefreshLayout);
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        // 上拉加载失败时退回页码，下次加载仍请求这一页
        if (isUp) {
            PAGE_NO--;
        }
        super.onFailure(what, statusCode, errorResponse);
    }
}
