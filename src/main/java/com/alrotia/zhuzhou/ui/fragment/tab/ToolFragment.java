/*
 * Shows the tools tab: a pull-to-refresh scroll view holding fixed entries for six consult
 * categories and three calculators, plus a four-column grid of city-life items from the server.
 * initData wires the grid to an adapter over a shared list and sends the first request. onSuccess
 * refills that list in place, pads it with nulls to a full row and notifies the adapter, and
 * pull-to-refresh repeats the request. Fixed entries open other activities with an index or
 * tool-type extra; grid items open DianpingActivity with the item's URL and title.
 */
package com.alrotia.zhuzhou.ui.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseFragment;
import com.alrotia.zhuzhou.base.BaseRecyclerAdapter;
import com.alrotia.zhuzhou.base.RecyclerViewItemDecoration;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.CityLife;
import com.alrotia.zhuzhou.ui.activity.DianpingActivity;
import com.alrotia.zhuzhou.ui.activity.HetangConsultActivity;
import com.alrotia.zhuzhou.ui.adapter.CityLifeAdapter;
import com.alrotia.zhuzhou.ui.tools.ToolMainFragmentActivity;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToRefreshLayout;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ToolFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Values sent as the "type" extra to ToolMainFragmentActivity, one per calculator entry.
     */
    public static final int TOOLTYPE_HOUSELOAN = 1;
    public static final int TOOLTYPE_HOUSETAX = 2;
    public static final int TOOLTYPE_FUND = 3;

    LinearLayout wenhuahetangLayout, jiaoyuhetangLayout, jiankanghetangLayout, yijuhetangLayout, yueduhetangLayout, yiyanghetangLayout;
    LinearLayout fangdaiCalculatorLayout, fangsuiCalculatorLayout, sijinCalculatorLayout;
    RecyclerView rvCityLife;

    /**
     * The same list instance is held by the adapter, so in-place changes show after
     * notifyDataSetChanged. It may end with null padding entries.
     */
    private List<CityLife.DataEntity> list;
    private PullToRefreshLayout refresh_view;
    private PullableRefreshScrollView pullScrollView;

    private CityLifeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tool, container, false);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tvTitle.setText("工具");
        ivBack.setVisibility(View.INVISIBLE);
        pullScrollView = (PullableRefreshScrollView) view.findViewById(R.id.pullScrollView);
        refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        // Pull gestures call this fragment's onRefresh, which re-requests the city-life data.
        refresh_view.setOnRefreshListener(this);
        // Inflated with no parent, so the root's layout parameters from XML are not applied; the
        // view is then added to the scroll view as its content.
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.activity_tool_content, null);
        initViews(content);
        pullScrollView.addView(content);
    }

    private void initViews(View content) {
        fangdaiCalculatorLayout = (LinearLayout) content.findViewById(R.id.fangdai_calculator_layout);
        fangdaiCalculatorLayout.setOnClickListener(this);
        fangsuiCalculatorLayout = (LinearLayout) content.findViewById(R.id.fangsui_calculator_layout);
        fangsuiCalculatorLayout.setOnClickListener(this);
        sijinCalculatorLayout = (LinearLayout) content.findViewById(R.id.sijin_calculator_layout);
        sijinCalculatorLayout.setOnClickListener(this);

        wenhuahetangLayout = (LinearLayout) content.findViewById(R.id.wenhuahetang_layout);
        wenhuahetangLayout.setOnClickListener(this);
        jiaoyuhetangLayout = (LinearLayout) content.findViewById(R.id.jiaoyuhetang_layout);
        jiaoyuhetangLayout.setOnClickListener(this);
        jiankanghetangLayout = (LinearLayout) content.findViewById(R.id.jiankanghetang_layout);
        jiankanghetangLayout.setOnClickListener(this);
        yijuhetangLayout = (LinearLayout) content.findViewById(R.id.yijuhetang_layout);
        yijuhetangLayout.setOnClickListener(this);
        yueduhetangLayout = (LinearLayout) content.findViewById(R.id.yueduhetang_layout);
        yueduhetangLayout.setOnClickListener(this);
        yiyanghetangLayout = (LinearLayout) content.findViewById(R.id.yiyanghetang_layout);
        yiyanghetangLayout.setOnClickListener(this);

        rvCityLife= (RecyclerView) content.findViewById(R.id.rv_vity_life);
    }

    @Override
    public void initData() {
        super.initData();
        // Created before the adapter so both refer to one list; onSuccess must mutate it rather
        // than replace it.
        list = new ArrayList<>();
        rvCityLife.setHasFixedSize(true);
        // Four columns, matching the modulus used for padding in onSuccess.
        rvCityLife.setLayoutManager(new GridLayoutManager(getActivity(),4));
        rvCityLife.addItemDecoration(new RecyclerViewItemDecoration(2, getResources().getColor(R.color.line_color1),1,40,0));
        adapter = new CityLifeAdapter(getActivity(), list);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // 末行补齐用的空位不响应点击
                if (list.get(position) != null) {
                    startDianpingActivity(list.get(position).getUrl(), list.get(position).getTitle());
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClickListener(View v, int position) {

            }
        });
        rvCityLife.setAdapter(adapter);
        // First load; the reply is handled in onSuccess under WHAT_170003.
        AsyncHttpRequest.getCityLife(this);
    }

    private void startToolMainActivity(int type) {
        Intent it = new Intent(getActivity(), ToolMainFragmentActivity.class);
        it.putExtra("type",type);
        startActivity(it);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        // 城市生活列表回调
        if (AsyncHttpConfig.WHAT_170003 == what){
            CityLife cityLife = JSON.parseObject(response.toString(), CityLife.class);
            if ("0".equals(cityLife.getCode())) {
                if(cityLife.getData()!=null && cityLife.getData().size()>0){
                    // The list is replaced only when the server returns a non-empty data list;
                    // empty or null data leaves the current grid unchanged.
                    list.clear();
                    list.addAll(cityLife.getData());
                    // 用空位补满最后一行（每行4个）
                    int num = list.size() % 4;
                    if (num != 0) {
                        for (int i = 0; i < 4 - num; i++) {
                            list.add(null);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                // On a non-zero code the message is shown and the list is left as it was.
                showToast(cityLife.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        super.onFailure(what, statusCode, errorResponse);
    }

    /**
     * currentItem is the index 0–5 that onClick assigns, in the order of the six consult entries.
     */
    private void startHetangConsultActivity(int currentItem) {
        Intent it = new Intent(getActivity(), HetangConsultActivity.class);
        it.putExtra("currentItem", currentItem);
        startActivity(it);
    }

    private void startDianpingActivity(String url,String type){
        Intent it = new Intent(getActivity(), DianpingActivity.class);
        it.putExtra("url",url);
        it.putExtra("type",type);
        startActivity(it);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wenhuahetang_layout:
                startHetangConsultActivity(0);
                break;
            case R.id.jiaoyuhetang_layout:
                startHetangConsultActivity(1);
                break;
            case R.id.jiankanghetang_layout:
                startHetangConsultActivity(2);
                break;
            case R.id.yijuhetang_layout:
                startHetangConsultActivity(3);
                break;
            case R.id.yueduhetang_layout:
                startHetangConsultActivity(4);
                break;
            case R.id.yiyanghetang_layout:
                startHetangConsultActivity(5);
                break;
            case R.id.fangdai_calculator_layout:
                startToolMainActivity(TOOLTYPE_HOUSELOAN);
                break;
            case R.id.fangsui_calculator_layout:
                startToolMainActivity(TOOLTYPE_HOUSETAX);
                break;
            case R.id.sijin_calculator_layout:
                startToolMainActivity(TOOLTYPE_FUND);
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The new request is issued before the base class handles the refresh gesture.
        AsyncHttpRequest.getCityLife(this);
        super.onRefresh(pullToRefreshLayout);
    }
}
