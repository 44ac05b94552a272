/*
 * Shows a paged list of home info entries inside a pull-to-refresh scroll view, fetching ten
 * entries per page. onCreateView inflates the layout, initView nests a list layout inside the
 * scroll view, and initData wires the adapter and requests page 0. onRefresh and onLoadMore change
 * PAGE_NO and request again, and onSuccess appends each accepted page to the shared list.
 */
package com.alrotia.zhuzhou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseFragment;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.HomeInfoList;
import com.alrotia.zhuzhou.ui.adapter.HomeInfoAdapter;
import com.alrotia.zhuzhou.widget.list.CardsAnimationAdapter;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToRefreshLayout;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShangpingfangListFragment extends BaseFragment {
    private PullableScrollView pullScrollView;
    private MyListView listView;
    private HomeInfoAdapter adapter;
    private List<HomeInfoList.DataEntity> list;
    /**
     * PAGE_NO is zero-based and counts pages, not items; PAGE_SIZE is sent with every request and
     * this class never changes it.
     */
    private int PAGE_NO = 0, PAGE_SIZE = 10;

    public ShangpingfangListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scrollview, container, false);
        // initView has to run before initData, because initData sets the adapter on the listView
        // that initView finds.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        pullScrollView = (PullableScrollView) view.findViewById(R.id.pullScrollView);
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ask_ask_content, null);
        listView = (MyListView) content.findViewById(R.id.listView);
        pullScrollView.addView(content);
    }

    @Override
    public void initData() {
        super.initData();
        list = new ArrayList<>();
        adapter = new HomeInfoAdapter(list, 3, getActivity());
        // The list receives the CardsAnimationAdapter that wraps the HomeInfoAdapter, so data
        // changes are announced on the inner adapter.
        CardsAnimationAdapter animationAdapter = new CardsAnimationAdapter(adapter);
        animationAdapter.setAbsListView(listView);
        listView.setAdapter(animationAdapter);
        AsyncHttpRequest.getYijuHetangShangpingfangList(PAGE_NO, PAGE_SIZE, this);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
        String code = baseObject.getCode();
        // Rows are added only for WHAT_100012 with code "0"; any other code, or an empty data
        // list, leaves the list as it is.
        if (AsyncHttpConfig.WHAT_100012 == what && "0".equals(code)) {
            HomeInfoList homeInfoList = JSON.parseObject(response.toString(), HomeInfoList.class);
            if (homeInfoList.getData() != null && homeInfoList.getData().size() > 0) {
                // Pages are appended, so after a refresh has cleared the list, page 0 comes first
                // and each load-more adds the next ten rows below it.
                list.addAll(homeInfoList.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        super.onRefresh(pullToRefreshLayout);
        PAGE_NO = 0;
        // The list is cleared before the new request is sent, so page 0 lands in an empty list.
        // The adapter is told at once, so the list shows no rows until the response arrives.
        list.clear();
        adapter.notifyDataSetChanged();
        AsyncHttpRequest.getYijuHetangShangpingfangList(PAGE_NO, PAGE_SIZE, this);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        super.onLoadMore(pullToRefreshLayout);
        // The counter is raised before the request: starting from page 0, the first load-more asks
        // for page 1 and the second for page 2.
        PAGE_NO++;
        AsyncHttpRequest.getYijuHetangShangpingfangList(PAGE_NO, PAGE_SIZE, this);
    }
}
