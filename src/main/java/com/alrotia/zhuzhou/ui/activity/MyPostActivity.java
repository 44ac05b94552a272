/*
 * Shows the signed-in user's own posts or replies as a paged list that can be pulled to refresh or
 * to load more. initView puts the list into the pull-to-refresh scroll view. initData reads the
 * mode from the intent, builds the adapter over dataEntities and asks the server for page 0. Each
 * successful WHAT_20003 response appends its rows; refresh clears the list and starts again from
 * page 0, and load more asks for the next page. PAGE_NO and type are shared by all three request
 * paths.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.InteractiveListInfo;
import com.alrotia.zhuzhou.ui.adapter.InteractiveAdapter;
import com.alrotia.zhuzhou.util.UserManager;
import com.alrotia.zhuzhou.widget.list.CardsAnimationAdapter;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToRefreshLayout;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyPostActivity extends BaseActivity {

    private PullableScrollView pullScrollView;
    private MyListView listView;
    private InteractiveAdapter adapter;
    private List<InteractiveListInfo.DataEntity.DataEntitys> dataEntities;
    /**
     * PAGE_NO is the zero-based page last requested, and PAGE_SIZE rows are asked for per page.
     * type is set from the intent in initData and sent with every request.
     */
    private int PAGE_NO = 0, PAGE_SIZE = 10,type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        pullScrollView = (PullableScrollView) findViewById(R.id.pullScrollView);
        // The list is inflated from its own layout and added as the scroll view's content.
        View contentView = LayoutInflater.from(MyPostActivity.this).inflate(R.layout.fragment_ask_ask_content, null);
        listView = (MyListView) contentView.findViewById(R.id.listView);
        pullScrollView.addView(contentView);
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        // type 1 means posts; any other value is treated as replies, including the default 0 when
        // the extra is missing.
        if (1 == type){
            tvTitle.setText("我的发帖");
        }else {
            tvTitle.setText("我的回复");
        }
        dataEntities = new ArrayList<>();
        adapter = new InteractiveAdapter(dataEntities, type, MyPostActivity.this);
        // The adapter is wrapped for card animations. The wrapper is given the list view and set
        // on it, while notifyDataSetChanged calls go to the inner adapter.
        CardsAnimationAdapter cardsAnimationAdapter = new CardsAnimationAdapter(adapter);
        cardsAnimationAdapter.setAbsListView(listView);
        listView.setAdapter(cardsAnimationAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyPostActivity.this, InteractiveInfoDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The list has no header, so row p is dataEntities[p].
                bundle.putSerializable("data", dataEntities.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The verify code of the last stored user goes with each request, and this activity
        // receives the response in onSuccess or onFailure.
        AsyncHttpRequest.getMyQAList(PAGE_NO, PAGE_SIZE, type, UserManager.getInstance(MyPostActivity.this).getLastUserInfo().getLog_verify_code(),this);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        System.out.println("我的提问："+response.toString());
        super.onSuccess(what, statusCode, response);
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
        String code = baseObject.getCode();
        // Only WHAT_20003 responses with code "0" add rows. Any other code shows the server's
        // message, and an empty page leaves the list as it is.
        if (AsyncHttpConfig.WHAT_20003 == what) {
            if ("0".equals(code)) {
                InteractiveListInfo interactiveListInfo = JSON.parseObject(response.toString(), InteractiveListInfo.class);
                if (interactiveListInfo.getData().getData() != null && interactiveListInfo.getData().getData().size() > 0){
                    dataEntities.addAll(interactiveListInfo.getData().getData());
                    adapter.notifyDataSetChanged();
                }
            } else {
                showToast("" + baseObject.getMessage());
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        PAGE_NO = 0;
        // Cleared before the request, so page 0 replaces the old rows instead of following them.
        // The list view is told at once.
        dataEntities.clear();
        adapter.notifyDataSetChanged();
        AsyncHttpRequest.getMyQAList(PAGE_NO, PAGE_SIZE, type, UserManager.getInstance(MyPostActivity.this).getLastUserInfo().getLog_verify_code() ,this);
        super.onRefresh(pullToRefreshLayout);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // PAGE_NO is advanced before the request; onFailure takes it back if the request fails.
        PAGE_NO++;
        AsyncHttpRequest.getMyQAList(PAGE_NO, PAGE_SIZE,type, UserManager.getInstance(MyPostActivity.this).getLastUserInfo().getLog_verify_code(),this);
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
