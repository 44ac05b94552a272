/*
 * Shows three short housing lists on one screen, each filled by its own network request, with a
 * "more" link per section that opens HomeInfoActivity on the matching tab. onCreateView looks up
 * the views, then initData binds an empty list and a HomeInfoAdapter to each list view and sends
 * all three requests. Replies come back through onSuccess, which tells the sections apart by the
 * what code, appends the first few rows to that section's bound list and notifies its adapter. A
 * failed request only shows a toast.
 */
package com.alrotia.zhuzhou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseFragment;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.HomeInfoList;
import com.alrotia.zhuzhou.ui.activity.HomeInfoActivity;
import com.alrotia.zhuzhou.ui.adapter.HomeInfoAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HetangConsultYiJuFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Both values stay fixed in this class, so each of the three requests asks for page 0 with up
     * to 10 rows, and onSuccess then keeps only the first few.
     */
    private int PAGE_NO = 0;
    private int PAGE_SIZE = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hetang_consult_yi_ju, container, false);
        // initView must run first, because initData attaches adapters to the list views that
        // initView looks up.
        initView(view);
        initData();
        return view;
    }

    private MyListView gongzufang_listView, lianzufang_listView, shangpingfang_listView;
    private HomeInfoAdapter gongzufangAdapter, lianzufangAdapter, shangpingfangAdapter;
    private List<HomeInfoList.DataEntity> gongzufangList, lianzufangList, shangpingfangList;
    private TextView tvMore1, tvMore2, tvMore3;

    @Override
    public void initView(View view) {
        gongzufang_listView = (MyListView) view.findViewById(R.id.gongzufang_listView);
        gongzufang_listView.setFocusable(false);
        gongzufang_listView.setFocusableInTouchMode(false);
        lianzufang_listView = (MyListView) view.findViewById(R.id.lianzufang_listView);
        lianzufang_listView.setFocusable(false);
        lianzufang_listView.setFocusableInTouchMode(false);
        shangpingfang_listView = (MyListView) view.findViewById(R.id.shangpingfang_listView);
        shangpingfang_listView.setFocusable(false);
        shangpingfang_listView.setFocusableInTouchMode(false);
        tvMore1 = (TextView) view.findViewById(R.id.tvMore1);
        tvMore2 = (TextView) view.findViewById(R.id.tvMore2);
        tvMore3 = (TextView) view.findViewById(R.id.tvMore3);
        tvMore1.setOnClickListener(this);
        tvMore2.setOnClickListener(this);
        tvMore3.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The adapters hold these same list instances, so onSuccess fills them in place and only
        // has to notify the matching adapter.
        gongzufangList = new ArrayList<>();
        lianzufangList = new ArrayList<>();
        shangpingfangList = new ArrayList<>();
        // The second argument is 1, 2 or 3, one per section. LianzhufangListFragment also passes 2
        // for its lianzufang list.
        gongzufangAdapter = new HomeInfoAdapter(gongzufangList, 1, getActivity());
        lianzufangAdapter = new HomeInfoAdapter(lianzufangList, 2, getActivity());
        shangpingfangAdapter = new HomeInfoAdapter(shangpingfangList, 3, getActivity());
        gongzufang_listView.setAdapter(gongzufangAdapter);
        lianzufang_listView.setAdapter(lianzufangAdapter);
        shangpingfang_listView.setAdapter(shangpingfangAdapter);
        // The requests go out only after the lists and adapters exist, because the responses write
        // into those lists.
        request();
    }

    @Override
    public void onClick(View v) {
        // tvMore1, tvMore2 and tvMore3 open HomeInfoActivity with CurrentItem 0, 1 and 2. Any
        // other id would still start the activity, but without the extra.
        Intent intent = new Intent(getActivity(), HomeInfoActivity.class);
        switch (v.getId()) {
            case R.id.tvMore1:
                intent.putExtra("CurrentItem", 0);
                break;
            case R.id.tvMore2:
                intent.putExtra("CurrentItem", 1);
                break;
            case R.id.tvMore3:
                intent.putExtra("CurrentItem", 2);
                break;
        }
        startActivity(intent);
    }

    /**
     * The three requests are independent and share this fragment as their callback. They may
     * answer in any order, and onSuccess matches each reply by its what code.
     */
    private void request() {
        AsyncHttpRequest.getYijuHetangGongzufangList(PAGE_NO, PAGE_SIZE, this);
        AsyncHttpRequest.getYijuHetangLianzufangList(PAGE_NO, PAGE_SIZE, this);
        AsyncHttpRequest.getYijuHetangShangpingfangList(PAGE_NO, PAGE_SIZE, this);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        // The response is first parsed as BaseObject only to read its status code. It is parsed
        // again as HomeInfoList only when that code is "0".
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
        String code = baseObject.getCode();
        HomeInfoList homeInfoList;
        // WHAT_100010 is the reply to the gongzufang request, and at most two rows are kept. If 10
        // rows come back, subList(0, 2) adds the first two; if 1 row comes back, that row is
        // added. A null or empty data list leaves the section unchanged and skips the notify.
        if (AsyncHttpConfig.WHAT_100010 == what && "0".equals(code)) {
            homeInfoList = JSON.parseObject(response.toString(), HomeInfoList.class);
            if (homeInfoList.getData() != null && homeInfoList.getData().size() > 0) {
                if (homeInfoList.getData().size() > 2) {
                    gongzufangList.addAll(homeInfoList.getData().subList(0, 2));
                } else {
                    gongzufangList.addAll(homeInfoList.getData());
                }
                gongzufangAdapter.notifyDataSetChanged();
            }
        }

        // WHAT_100011 fills the lianzufang section, with the same two-row limit.
        if (AsyncHttpConfig.WHAT_100011 == what && "0".equals(code)) {
            homeInfoList = JSON.parseObject(response.toString(), HomeInfoList.class);
            if (homeInfoList.getData() != null && homeInfoList.getData().size() > 0) {
                if (homeInfoList.getData().size() > 2) {
                    lianzufangList.addAll(homeInfoList.getData().subList(0, 2));
                } else {
                    lianzufangList.addAll(homeInfoList.getData());
                }
                lianzufangAdapter.notifyDataSetChanged();
            }
        }

        // The shangpingfang section keeps up to four rows instead of two, so a reply with 7 rows
        // adds its first four.
        if (AsyncHttpConfig.WHAT_100012 == what && "0".equals(code)) {
            homeInfoList = JSON.parseObject(response.toString(), HomeInfoList.class);
            if (homeInfoList.getData() != null && homeInfoList.getData().size() > 0) {
                if (homeInfoList.getData().size() > 4) {
                    shangpingfangList.addAll(homeInfoList.getData().subList(0, 4));
                } else {
                    shangpingfangList.addAll(homeInfoList.getData());
                }
                shangpingfangAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        // The same toast appears whichever request fails, so one load can show up to three toasts.
        showToast("网络连接失败！");
    }
}
