/*
 * Shows the full lianzufang list inside a pull-to-refresh scroll view, loaded page by page.
 * initData binds an empty list through a card animation wrapper and requests page 0. onSuccess
 * appends each page's rows, pulling down clears the list and reloads page 0, and pulling up asks
 * for the next page.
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

/**
 * 廉租房列表
 */
public class LianzhufangListFragment extends BaseFragment {
    /**
     * This is the page sent with each request. onRefresh resets it to 0 and onLoadMore adds one,
     * while PAGE_SIZE stays at 10 rows.
     */
    private int PAGE_NO = 0;
    private int PAGE_SIZE = 10;
    private PullableScrollView pullScrollView;
    private MyListView listView;
    private HomeInfoAdapter adapter;
    private List<HomeInfoList.DataEntity> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scrollview, container, false);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        pullScrollView = (PullableScrollView) view.findViewById(R.id.pullScrollView);
        // The list layout is inflated with no parent and then added into the pull scroll view,
        // which holds the list content.
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ask_ask_content, null);
        listView = (MyListView) content.findViewById(R.id.listView);
        pullScrollView.addView(content);
    }

    @Override
    public void initData() {
        super.initData();
        list = new ArrayList<>();
        // The adapter gets type 2, the same value the lianzufang section in
        // HetangConsultYiJuFragment uses.
        adapter = new HomeInfoAdapter(list, 2, getActivity());
        // The list view is given the animation wrapper around the adapter, while onSuccess
        // notifies the inner adapter itself.
        CardsAnimationAdapter animationAdapter = new CardsAnimationAdapter(adapter);
        animationAdapter.setAbsListView(listView);
        listView.setAdapter(animationAdapter);
        AsyncHttpRequest.getYijuHetangLianzufangList(PAGE_NO, PAGE_SIZE, this);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
        String code = baseObject.getCode();
        // Every returned row is appended after the existing ones, with no cap, so each page adds
        // up to PAGE_SIZE rows. Empty or null data changes nothing.
        if (AsyncHttpConfig.WHAT_100011 == what && "0".equals(code)) {
            HomeInfoList homeInfoList = JSON.parseObject(response.toString(), HomeInfoList.class);
            if (homeInfoList.getData() != null && homeInfoList.getData().size() > 0) {
                list.addAll(homeInfoList.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        super.onRefresh(pullToRefreshLayout);
        //下拉刷新
        PAGE_NO = 0;
        // The list is cleared and the adapter notified before the request, so the page 0 reply is
        // not added after the old rows.
        list.clear();
        adapter.notifyDataSetChanged();
        AsyncHttpRequest.getYijuHetangLianzufangList(PAGE_NO, PAGE_SIZE, this);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        super.onLoadMore(pullToRefreshLayout);
        // Pages run 0, 1, 2 and so on, and each result is appended in onSuccess.
        PAGE_NO++;
        AsyncHttpRequest.getYijuHetangLianzufangList(PAGE_NO, PAGE_SIZE, this);
    }
}
