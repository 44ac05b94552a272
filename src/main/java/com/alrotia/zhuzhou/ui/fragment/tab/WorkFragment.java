/*
 * Builds the affairs tab: a pull-to-refresh scroll view that holds a service guide tag list, a
 * sideways strip of affair level types, and a list of network-accepting services. onCreateView
 * inflates the header and content, then initData creates the three backing lists, binds the two
 * list adapters to them and sends three requests through request. Each reply comes back to
 * onSuccess, told apart by its what code, and refills the matching list in place before notifying
 * its adapter. The level strip gets a new adapter on every reply. A pull refresh empties the tag
 * list and sends all three requests again.
 */
package com.alrotia.zhuzhou.ui.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseApplication;
import com.alrotia.zhuzhou.base.BaseFragment;
import com.alrotia.zhuzhou.base.BaseRecyclerAdapter;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.base.DividerItemDecoration;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.AffairLevelType;
import com.alrotia.zhuzhou.model.AffairsIsnetaccept;
import com.alrotia.zhuzhou.model.BaseDicList;
import com.alrotia.zhuzhou.ui.activity.NetWorkListActivity;
import com.alrotia.zhuzhou.ui.activity.ServiceGuideListsActivity;
import com.alrotia.zhuzhou.ui.activity.ServiceGuideSelectListActivity;
import com.alrotia.zhuzhou.ui.adapter.NetWorkAdapter;
import com.alrotia.zhuzhou.ui.adapter.ServiceGuideAdapter;
import com.alrotia.zhuzhou.ui.adapter.WorkCengjiAdapter;
import com.alrotia.zhuzhou.util.FastJsonUtils;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToRefreshLayout;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述：办事
 */
public class WorkFragment extends BaseFragment implements View.OnClickListener {
    private PullToRefreshLayout refresh_view;//下拉刷新
    private PullableRefreshScrollView pullScrollView;
    private MyListView listView;
    private ServiceGuideAdapter tagAdapter;
    /**
     * Backing list of tagAdapter, filled from the 80001 reply; the level-strip click handler also
     * reads its first entry, and onRefresh empties it.
     */
    private List<BaseDicList> tagList;
    private RecyclerView rvWorkCengji;
    private WorkCengjiAdapter workCengjiAdapter;
    private MyListView listViewNetWork;
    private NetWorkAdapter netWorkAdapter;
    private LinearLayout llNetWork;
    private LinearLayout llNetWorkTitle;

    /**
     * Backing list shared with netWorkAdapter; it is refilled in place so the adapter keeps
     * showing the same list object.
     */
    private List<AffairsIsnetaccept.DataEntity> netWorkList;
    /**
     * Level types after the 其他 entry is moved last; a click position in the strip indexes straight
     * into this list.
     */
    private List<AffairLevelType.DataEntity> streetList;
    private View viewRv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_work, container, false);
        // initView must run first, because initData binds adapters to the list views it looks up.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tvTitle.setText("办事");
        tvBtn.setText("搜索");
        tvBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvBtn.setOnClickListener(this);
        ivBack.setVisibility(View.GONE);

        pullScrollView = (PullableRefreshScrollView) view.findViewById(R.id.pullScrollView);
        refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        // The fragment itself is the refresh listener, so pulls land in onRefresh and onLoadMore
        // below.
        refresh_view.setOnRefreshListener(this);

        // The content is inflated with no parent and attached to the scroll view at the end of
        // this method.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_work_content, null);
        listView = (MyListView) contentView.findViewById(R.id.xlv_service_guide);
        listViewNetWork = (MyListView) contentView.findViewById(R.id.list_view_net_work);
        // The nested list and the strip are kept from taking focus inside the scroll view.
        listViewNetWork.setFocusable(false);

        llNetWork = (LinearLayout) contentView.findViewById(R.id.ll_net_work);
        llNetWorkTitle = (LinearLayout) contentView.findViewById(R.id.ll_net_work_title);
        llNetWorkTitle.setOnClickListener(this);
        rvWorkCengji = (RecyclerView) contentView.findViewById(R.id.rv_work_cengji);
        rvWorkCengji.setHasFixedSize(true);
        // Horizontal and not reversed, so the level types form one sideways-scrolling row.
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false);
        rvWorkCengji.setLayoutManager(manager);
        rvWorkCengji.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));
        rvWorkCengji.setFocusable(false);

        viewRv = contentView.findViewById(R.id.view_rv);

        pullScrollView.addView(contentView);
    }

    @Override
    public void initData() {
        super.initData();
        // The lists are created before the adapters because each adapter is handed the list it
        // will display.
        tagList = new ArrayList<BaseDicList>();
        netWorkList = new ArrayList<AffairsIsnetaccept.DataEntity>();
        streetList = new ArrayList<AffairLevelType.DataEntity>();
        tagAdapter = new ServiceGuideAdapter(tagList, tagList, getActivity());
        listView.setAdapter(tagAdapter);
        netWorkAdapter = new NetWorkAdapter(netWorkList, getActivity());
        listViewNetWork.setAdapter(netWorkAdapter);
        request();
    }


    public void request() {
        // Each call passes this fragment as its callback, so replies come to onSuccess or
        // onFailure under WHAT_80001, WHAT_80007 or WHAT_80008. A level click made before the
        // 80001 reply finds tagList empty.
        AsyncHttpRequest.getAffairGuideTagList(this);
        AsyncHttpRequest.getAffairsIsnetaccept(this);
        AsyncHttpRequest.getAffairLevelType(this);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        if (what == AsyncHttpConfig.WHAT_80008) {
            AffairLevelType affairLevelType = JSON.parseObject(response.toString(), AffairLevelType.class);
            // The strip is only shown and rebuilt when the reply succeeds with at least one level
            // type, which also keeps the divisor below from being zero.
            if ((Boolean) affairLevelType.getResult() && affairLevelType.getData() != null && affairLevelType.getData().size() > 0) {
                viewRv.setVisibility(View.VISIBLE);
                // "其他" is moved from the front to the end of the list
                AffairLevelType.DataEntity otherDataEntity = affairLevelType.getData().get(0);
                if ("其他".equals(affairLevelType.getData().get(0).getAffairLevelTypeName())) {
                    affairLevelType.getData().remove(0);
                    affairLevelType.getData().add(otherDataEntity);
                }
                streetList.clear();
                streetList.addAll(affairLevelType.getData());
                // Item width is the screen width minus 16dp on each side, split by the item count,
                // or by 3.5 once there are four or more. For a 1080px screen where 32dp is 96px, 5
                // types give (1080 - 96) / 3.5 = 281px each, and 2 types give 492px each.
                workCengjiAdapter = new WorkCengjiAdapter(getActivity(), streetList,
                        (int) ((CommonConstants.getWindowWidth(getActivity()) - CommonConstants.dip2px(getActivity(), 16 * 2)) / (streetList.size() >= 4 ? 3.5 : streetList.size())));
                rvWorkCengji.setAdapter(workCengjiAdapter);
                workCengjiAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClickListener(View view, int position) {
                    }
                });
                workCengjiAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, int position) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ServiceGuideListsActivity.class);
                        // The position indexes streetList, the same list the adapter was built
                        // with.
                        intent.putExtra("AffairLevelType.DataEntity", streetList.get(position));
                        intent.putExtra("title", "办事部门");
                        intent.putExtra("type", "0");
                        // Uses the first tag entry of the 80001 response. While tagList is empty
                        // (refreshing, or a response without tags) no list is passed, and the list
                        // screen shows no tabs.
                        intent.putExtra("tag_all", tagList.isEmpty() ? null : (ArrayList) tagList.get(0).getListTag());
                        startActivity(intent);
                    }
                });
            }
        }

        if (what == AsyncHttpConfig.WHAT_80001) {
            // Result "1" means success; any other result value is itself shown as the toast.
            if ("1".equals(FastJsonUtils.getResult(response.toString()))) {
                // The same reply also fills the app-wide town, document type and material type
                // lists.
                BaseApplication.setTownList(response);
                BaseApplication.setDocumentTypeList(response);
                BaseApplication.setMaterialTypeList(response);
                List<BaseDicList> guideList = FastJsonUtils.sortBaseDicList(FastJsonUtils.getGuideClassifyList(response.toString()));
                // A null or empty guide list leaves tagList as it was, which after a refresh means
                // empty.
                if (guideList != null && guideList.size() > 0) {
                    tagList.clear();
                    for (int i = 0; i < guideList.size(); i++) {
                        tagList.add(guideList.get(i));
                    }
                    tagAdapter.notifyDataSetChanged();
                }
                // The strip is made visible on any successful 80001 reply, even one without tags.
                rvWorkCengji.setVisibility(View.VISIBLE);
            } else {
                showToast(FastJsonUtils.getResult(response.toString()));
            }
        }

        if (what == AsyncHttpConfig.WHAT_80007) {
            AffairsIsnetaccept affairsIsnetaccept = JSON.parseObject(response.toString(), AffairsIsnetaccept.class);
            if ((Boolean) affairsIsnetaccept.getResult()) {
                netWorkList.clear();
                netWorkList.addAll(affairsIsnetaccept.getData());
                netWorkAdapter.notifyDataSetChanged();
            } else {
                showToast(affairsIsnetaccept.getMsg());
                netWorkList.clear();
                netWorkAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        // Failures go only to the base class; every list keeps its current contents.
        super.onFailure(what, statusCode, errorResponse);
    }

    @Override
    public void onClick(View v) {
        // The header button opens the search screen; the network title row opens the full network
        // list.
        switch (v.getId()) {
            case R.id.tvBtn:
                startActivity(new Intent(getActivity(), ServiceGuideSelectListActivity.class));
                break;
            case R.id.ll_net_work_title:
                startActivity(new Intent(getActivity(), NetWorkListActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Tags are cleared before the new requests go out, so until the 80001 reply arrives the
        // list is empty and level clicks pass no tag list.
        tagList.clear();
        tagAdapter.notifyDataSetChanged();
        request();
        super.onRefresh(pullToRefreshLayout);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        super.onLoadMore(pullToRefreshLayout);
    }
}
