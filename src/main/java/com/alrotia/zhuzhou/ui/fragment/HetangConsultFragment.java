/*
 * Shows one paged news list chosen by the type argument. initData picks the adapter for that type
 * and fetches page 0. Each reply with code "0" under an accepted what tag is appended to the list
 * the adapter draws from. Pulling down clears the list and refetches from page 0, while pulling up
 * requests the next page and appends it.
 */
package com.alrotia.zhuzhou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseFragment;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.NewsInfoList;
import com.alrotia.zhuzhou.ui.adapter.NewsHetangJiankangAdapter;
import com.alrotia.zhuzhou.ui.adapter.NewsHetangJiaoYuAdapter;
import com.alrotia.zhuzhou.ui.adapter.NewsHetangWenHuaAdapter;
import com.alrotia.zhuzhou.ui.adapter.NewsHetangYiJuAdapter;
import com.alrotia.zhuzhou.ui.adapter.NewsHetangYueDuAdapter;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToRefreshLayout;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description:荷塘资讯界面
 */
public class HetangConsultFragment extends BaseFragment {
    private MyListView listView;
    @Bind(R.id.pullScrollView)
    PullableScrollView pullScrollView;
    /**
     * Pages count from 0, and PAGE_SIZE 10 goes with every request.
     */
    private int PAGE_NO = 0, PAGE_SIZE = 10, type;
    private BaseAdapter adapter;
    /**
     * The same list object is handed to the adapter, so later addAll and clear calls change what
     * it shows once notifyDataSetChanged runs.
     */
    private List<NewsInfoList.DataEntity> list;

    public static HetangConsultFragment newInstance(int type) {
        HetangConsultFragment hetangConsultFragment = new HetangConsultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        hetangConsultFragment.setArguments(bundle);
        return hetangConsultFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hetang_consult, container, false);
        // Binding comes first because initView adds content to pullScrollView.
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Inflated with a null parent so it is not attached yet; the list view is not bound by
        // ButterKnife and is found in this content instead.
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.activity_consult, null);
        listView = (MyListView) content.findViewById(R.id.listView);
        pullScrollView.addView(content);
    }

    @Override
    public void initData() {
        type = getArguments().getInt("type");
        list = new ArrayList<>();
        // Types 0 to 4 each get their own adapter class, and type 5 reuses the WenHua adapter;
        // getList chooses the matching request for each type.
        switch (type) {
            case 0:
                adapter = new NewsHetangWenHuaAdapter(list, getActivity());
                break;

            case 1:
                adapter = new NewsHetangJiaoYuAdapter(list, getActivity());
                break;

            case 2:
                adapter = new NewsHetangJiankangAdapter(list, getActivity());
                break;

            case 3:
                adapter = new NewsHetangYiJuAdapter(list, getActivity());
                break;

            case 4:
                adapter = new NewsHetangYueDuAdapter(list, getActivity());
                break;
            case 5:
                adapter = new NewsHetangWenHuaAdapter(list, getActivity());
                break;
        }
        // The adapter is attached before the first request, so replies only need to append and
        // notify.
        listView.setAdapter(adapter);
        getList(type);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
        String code = baseObject.getCode();
        // The reply is parsed twice: first as BaseObject for the code, then, when it matches, as
        // NewsInfoList for the items.
        if ((AsyncHttpConfig.WHAT_100001 == what ||
                AsyncHttpConfig.WHAT_100002 == what ||
                AsyncHttpConfig.WHAT_100003 == what ||
                AsyncHttpConfig.WHAT_100004 == what ||
                AsyncHttpConfig.WHAT_100006 == what ||
                AsyncHttpConfig.WHAT_100007 == what) && "0".equals(code)) {
            NewsInfoList newsInfoList = JSON.parseObject(response.toString(), NewsInfoList.class);
            // An empty or missing page adds nothing, so the list keeps what earlier pages loaded.
            if (newsInfoList.getData() != null && newsInfoList.getData().size() > 0) {
                list.addAll(newsInfoList.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        super.onRefresh(pullToRefreshLayout);
        // Clearing and notifying before the request empties the screen at once, so the fresh page
        // 0 is not appended after stale rows.
        PAGE_NO = 0;
        list.clear();
        adapter.notifyDataSetChanged();
        getList(type);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        super.onLoadMore(pullToRefreshLayout);
        // The page number advances before the request, so the first load-more asks for page 1.
        PAGE_NO++;
        getList(type);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Maps each type to its request, and each reply comes back to onSuccess tagged with a what
     * value.
     */
    private void getList(int type) {
        switch (type) {
            case 0:
                AsyncHttpRequest.getWenhuaHetangList(PAGE_NO, PAGE_SIZE, this);
                break;

            case 1:
                AsyncHttpRequest.getJiaoYuList(PAGE_NO, PAGE_SIZE, this);
                break;

            case 2:
                AsyncHttpRequest.getJianKangList(PAGE_NO, PAGE_SIZE, this);
                break;

            case 3:
                AsyncHttpRequest.getYiJuList(PAGE_NO, PAGE_SIZE, this);
                break;

            case 4:
                AsyncHttpRequest.getYueDuList(PAGE_NO, PAGE_SIZE, this);
                break;
            case 5:
                AsyncHttpRequest.getYiyangList(PAGE_NO, PAGE_SIZE, this);
                break;
        }
    }
}
