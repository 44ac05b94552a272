/*
 * Loads a list of service guide entries for one dictionary item and shows them in a ListView, or
 * shows a no-data layout when nothing usable comes back. newInstance packs the BaseDic, Type and
 * affairLevelTypeCode into the arguments. onActivityCreated then runs initView to find the views
 * and initData to read the arguments, pick an adapter and send a request with this fragment as the
 * callback. Whether affairLevelTypeCode is empty decides both the adapter and the request, and
 * onSuccess fills the matching list by the request code it receives.
 */
package com.alrotia.zhuzhou.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseFragment;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.Affair;
import com.alrotia.zhuzhou.model.AffairByLevel;
import com.alrotia.zhuzhou.model.BaseDic;
import com.alrotia.zhuzhou.ui.adapter.ServiceGuideByLevelListAdapter;
import com.alrotia.zhuzhou.ui.adapter.ServiceGuideListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ServiceGuideListFragment extends BaseFragment {
    /**
     * Argument key for the serialized BaseDic; newInstance writes it and initData reads it back
     * with the same key.
     */
    public static final String AFFAIR_GUIDE_TAG = "affair_guide_tag";
    public View mRootView;
    private ListView serviceXlv;
    private ServiceGuideListAdapter serviceAdapter;
    private ServiceGuideByLevelListAdapter serviceLevelAdapter;
    private List<Affair.DataEntity> serviceList;
    private List<AffairByLevel.DataEntity> serviceLevelList;
    private BaseDic baseDic;
    private LinearLayout noDataLayout;
    private String Type, affairLevelTypeCode;

    /**
     * Empty public constructor for the framework, which recreates fragments through it; callers
     * use newInstance so that the arguments exist.
     */
    public ServiceGuideListFragment() {
    }

    public static ServiceGuideListFragment newInstance(BaseDic baseDic, String Type, String affairLevelTypeCode) {
        ServiceGuideListFragment fragment = new ServiceGuideListFragment();
        Bundle bundle = new Bundle();
        //传递必要参数
        bundle.putSerializable(AFFAIR_GUIDE_TAG, baseDic);
        bundle.putString("Type", Type);
        bundle.putString("affairLevelTypeCode", affairLevelTypeCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_service_guide_list, null);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because initData sets adapters on serviceXlv, which initView
        // looks up from getView(); getView() is available here because onCreateView has already
        // returned.
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        serviceXlv = (ListView) getView().findViewById(R.id.service_xlv);
        noDataLayout = (LinearLayout) getView().findViewById(R.id.no_date_linearLayout);
    }

    @Override
    public void initData() {
        super.initData();
        Type = getArguments().getString("Type");
        affairLevelTypeCode = getArguments().getString("affairLevelTypeCode");
        baseDic = ((BaseDic) getArguments().getSerializable(AFFAIR_GUIDE_TAG));
        // An empty or null level code selects the plain guide list with ServiceGuideListAdapter,
        // and any other value selects the by-level list; only the list and adapter of the chosen
        // branch are created.
        if (TextUtils.isEmpty(affairLevelTypeCode)) {
            serviceList = new ArrayList<>();
            serviceAdapter = new ServiceGuideListAdapter(serviceList, getActivity());
            serviceXlv.setAdapter(serviceAdapter);
            // The dictionary CODE is sent when it is present, otherwise its ID; for example, a
            // BaseDic with an empty CODE and ID "12" sends "12".
            AsyncHttpRequest.getAffairGuideList(Type, TextUtils.isEmpty(baseDic.getCODE()) ? baseDic.getID() : baseDic.getCODE(), this);
        } else {
            serviceLevelList = new ArrayList<>();
            serviceLevelAdapter = new ServiceGuideByLevelListAdapter(serviceLevelList, getActivity());
            serviceXlv.setAdapter(serviceLevelAdapter);
            AsyncHttpRequest.getAffairByLevel(Type, TextUtils.isEmpty(baseDic.getCODE()) ? baseDic.getID() : baseDic.getCODE(), affairLevelTypeCode, this);
        }
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        // WHAT_80002 answers getAffairGuideList: a result of "1" with a non-empty data list
        // replaces the rows, and anything else reveals the no-data layout.
        if (AsyncHttpConfig.WHAT_80002 == what) {
            Affair service = JSON.parseObject(response.toString(), Affair.class);
            if (service.getResult().equals("1")) {
                if (service.getData() != null && service.getData().size() > 0) {
                    // Clearing before addAll replaces the earlier rows instead of appending to
                    // them, so a repeated response does not duplicate entries.
                    serviceList.clear();
                    serviceList.addAll(service.getData());
                    serviceAdapter.notifyDataSetChanged();
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
        if (AsyncHttpConfig.WHAT_80009 == what) {
            System.out.println("response.toString()==" + response.toString());
            AffairByLevel affairByLevel = JSON.parseObject(response.toString(), AffairByLevel.class);
            // The by-level model's result is cast to Boolean, unlike the string "1" check for the
            // plain list; true with data replaces the rows, otherwise the no-data layout is shown.
            if ((Boolean) affairByLevel.getResult()) {
                if (affairByLevel.getData() != null && affairByLevel.getData().size() > 0) {
                    serviceLevelList.clear();
                    serviceLevelList.addAll(affairByLevel.getData());
                    serviceLevelAdapter.notifyDataSetChanged();
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
