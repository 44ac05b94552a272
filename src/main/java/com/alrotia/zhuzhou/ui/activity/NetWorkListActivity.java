/*
 * Shows the list of online-service items fetched from the server. initView finds the list view,
 * initData attaches an adapter over an empty list and sends the request with this activity as the
 * callback, and onSuccess fills that same list when the reply tagged WHAT_80007 arrives.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.AffairsIsnetaccept;
import com.alrotia.zhuzhou.ui.adapter.NetWorkAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 事项集合 activity
 */
public class NetWorkListActivity extends BaseActivity {

    private MyListView listViewNetWork;
    private NetWorkAdapter netWorkAdapter;
    /**
     * Owned by the activity and shared by reference with netWorkAdapter, so it is refilled in
     * place rather than replaced.
     */
    private List<AffairsIsnetaccept.DataEntity> netWorkList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_work_list);
        initView();
        // initData uses listViewNetWork, which initView assigns, so initView must run first.
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("网上办事");
        listViewNetWork = (MyListView) findViewById(R.id.list_view_net_work);
    }

    @Override
    public void initData() {
        super.initData();
        netWorkList = new ArrayList<>();
        netWorkAdapter = new NetWorkAdapter(netWorkList, this);
        listViewNetWork.setAdapter(netWorkAdapter);

        //请求服务器  包含的办事事项获取
        AsyncHttpRequest.getAffairsIsnetaccept(this);
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        super.onFailure(what, statusCode, errorResponse);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);

        // Replies with any other request code get only the base class handling.
        if (what == AsyncHttpConfig.WHAT_80007) {
            AffairsIsnetaccept affairsIsnetaccept = JSON.parseObject(response.toString(), AffairsIsnetaccept.class);
            // fastjson maps the raw reply onto AffairsIsnetaccept; when the result flag is false,
            // the server's message is shown and the list keeps its current rows.
            if ((boolean) affairsIsnetaccept.getResult()) {
                netWorkList.clear();
                netWorkList.addAll(affairsIsnetaccept.getData());
                netWorkAdapter.notifyDataSetChanged();
            } else {
                showToast(affairsIsnetaccept.getMsg());
            }

        }
    }
}
