/*
 * Shows a paged list of EvaluateModel entries for the item id passed in the Intent. Each request
 * sends that id with a page number and size, and each accepted reply is appended to a list that
 * the adapter also reads. Pull-to-refresh resets the page and clears the list, load-more advances
 * the page, and a failed load-more steps the page back. The post button opens the detail screen
 * with the same id.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.EvaluateModel;
import com.alrotia.zhuzhou.ui.adapter.AcceptPointEvaluateAdapter;
import com.alrotia.zhuzhou.widget.list.CardsAnimationAdapter;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToRefreshLayout;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AcceptPointEvaluateActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.pullListView)
    PullableListView pullListView;
    /**
     * Page index sent with each request; the first request sends 0, and only refresh resets it.
     */
    private int PAGE_NO = 0;
    private int PAGE_SIZE = 10;
    @Bind(R.id.iv_post)
    ImageView ivPost;
    private String streetId;
    private AcceptPointEvaluateAdapter adapter;
    /**
     * The same list object the adapter reads, so changing it and then calling notifyDataSetChanged
     * updates the rows.
     */
    private List<EvaluateModel.DataEntity> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_point_evaluate);
        // Binding must come before initData, which uses pullListView and ivPost.
        ButterKnife.bind(this);
        initView();
        initData();

    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("受理点评价");
        streetId = getIntent().getStringExtra("CurrentItem");
        list = new ArrayList<>();
        adapter = new AcceptPointEvaluateAdapter(list,this);
        // The adapter is wrapped for card animation, and the wrapper, not the plain adapter, is
        // set on the list view.
        CardsAnimationAdapter cardsAnimationAdapter = new CardsAnimationAdapter(adapter);
        cardsAnimationAdapter.setAbsListView(pullListView);
        pullListView.setAdapter(cardsAnimationAdapter);
        ivPost.setOnClickListener(this);


        AsyncHttpRequest.getServiceAcceptPointEvaluateList(streetId, PAGE_NO, PAGE_SIZE, this);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        super.onRefresh(pullToRefreshLayout);
        // Resets to the first page and empties the list before the request, so the reply replaces
        // the list instead of appending to it. The list view is told at once, so it never shows
        // rows that are gone.
        PAGE_NO = 0;
        list.clear();
        adapter.notifyDataSetChanged();
        AsyncHttpRequest.getServiceAcceptPointEvaluateList(streetId, PAGE_NO, PAGE_SIZE, this);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        super.onLoadMore(pullToRefreshLayout);
        // The page advances before the request is sent; onFailure undoes this when isUp is set.
        PAGE_NO++;
        AsyncHttpRequest.getServiceAcceptPointEvaluateList(streetId, PAGE_NO, PAGE_SIZE, this);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        // The reply is parsed once to read the code and again as EvaluateModel; only replies for
        // request WHAT_80005 with code "0" are used.
        BaseObject base = JSON.parseObject(response.toString(), BaseObject.class);
        String code = base.getCode();
        if (AsyncHttpConfig.WHAT_80005 == what && "0".equals(code)) {
            EvaluateModel model = JSON.parseObject(response.toString(), EvaluateModel.class);
            // A missing or empty page changes nothing, so the list keeps its current rows.
            if (model.getData() == null || model.getData().size() <= 0) {
                return;
            } else {
                // Rows are appended, not replaced; refresh has already emptied the list, so page 0
                // starts from an empty list.
                list.addAll(model.getData());
                adapter.notifyDataSetChanged();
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
    public void onClick(View view) {
        // Passes the same id on to the detail screen.
        intent2Activity(AcceptPointEvaluateDetailsActivity.class,streetId+"");
    }
}
