/*
 * Shows a paged list of HomeInfoList entries inside a pull-to-refresh scroll view and fetches each
 * page through getYijuHetangGongzufangList, with this fragment as the callback. onCreateView runs
 * initView and then initData, which builds the adapter and requests page 0. A refresh goes back to
 * page 0 and empties the list before fetching again, while load more asks for the next page.
 * onSuccess appends each returned page to the shared list.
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

public class GongzhufangListFragment extends BaseFragment {
    private PullableScrollView pullScrollView;
    private MyListView listView;
    private List<HomeInfoList.DataEntity> list;
    private HomeInfoAdapter adapter;
    /**
     * PAGE_NO is the zero-based page to request next. PAGE_SIZE is the number of entries per page.
     */
    private int PAGE_NO = 0;
    private int PAGE_SIZE = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scrollview, container, false);
        // initView must run first, because initData attaches the adapter to the listView that
        // initView finds.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        pullScrollView = (PullableScrollView) v.findViewById(R.id.pullScrollView);
        // The list lives in a separately inflated layout that is added into the scroll view. The
        // listView lookup therefore runs on that inflated view, not on v.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ask_ask_content, null);
        listView = (MyListView) view.findViewById(R.id.listView);
        pullScrollView.addView(view);
    }

    @Override
    public void initData() {
        super.initData();
        list = new ArrayList<>();
        adapter = new HomeInfoAdapter(list, 1, getActivity());
        CardsAnimationAdapter animationAdapter = new CardsAnimationAdapter(adapter);
        animationAdapter.setAbsListView(listView);
        listView.setAdapter(animationAdapter);
        AsyncHttpRequest.getYijuHetangGongzufangList(PAGE_NO, PAGE_SIZE, this);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
        String code = baseObject.getCode();
        if (AsyncHttpConfig.WHAT_100010 == what && "0".equals(code)) {
            HomeInfoList homeInfoList = JSON.parseObject(response.toString(), HomeInfoList.class);
            // Null or empty data is skipped, so a page with no items leaves the list as it was.
            if (homeInfoList.getData() != null && homeInfoList.getData().size() > 0) {
                list.addAll(homeInfoList.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        super.onRefresh(pullToRefreshLayout);
        // Clearing the list and notifying the adapter before the request empties the screen at
        // once. With the page reset to 0, the reply brings back the first 10 entries.
        PAGE_NO = 0;
        list.clear();
        adapter.notifyDataSetChanged();
        AsyncHttpRequest.getYijuHetangGongzufangList(PAGE_NO, PAGE_SIZE, GongzhufangListFragment.this);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        super.onLoadMore(pullToRefreshLayout);
        // For example, after a refresh PAGE_NO is 0. Two load-more pulls then request pages 1 and
        // 2, so with full pages the list reaches 30 entries, appended in the order the replies
        // arrive.
        PAGE_NO++;
        AsyncHttpRequest.getYijuHetangGongzufangList(PAGE_NO, PAGE_SIZE, GongzhufangListFragment.this);
    }
}
