/*
 * Shows the interactive home screen: a horizontal strip of question categories above a list of the
 * newest questions, both inside a pull-to-refresh scroll view. initView inflates the content
 * layout into the scroll view, initData wires the adapters and fires two requests, and onSuccess
 * tells the replies apart by their what code, appending questions to list and filling or replacing
 * hotPlateList. onRefresh empties the question list and fires both requests again. initView must
 * run before initData, because initData uses the views that initView finds.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.BaseRecyclerAdapter;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.base.DividerItemDecoration;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.InteractiveListInfo;
import com.alrotia.zhuzhou.model.QuestionCategory;
import com.alrotia.zhuzhou.ui.adapter.AskAcInteractiveAdapter;
import com.alrotia.zhuzhou.ui.adapter.ForumModulAdapter;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToRefreshLayout;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 互动主页
 */
public class AskInteractiveActivity extends BaseActivity {

    private PullableRefreshScrollView pullScrollView;
    private PullToRefreshLayout refresh_view;
    private MyListView listView;
    /**
     * 问问上面的栏目
     */
    private RecyclerView rvHotPlate;
    /**
     * 最新问答列表对应的实体类
     */
    private InteractiveListInfo interactiveListInfo;
    /**
     * 最新问答列表的数据
     */
    private List<InteractiveListInfo.DataEntity.DataEntitys> list;
    /**
     * 最新问答列表对应的adapter
     */
    private AskAcInteractiveAdapter adapter;
    /**
     * 问问上面的栏目适配器
     */
    private ForumModulAdapter forumModulAdapter;

    /**
     * Categories shown by forumModulAdapter; item clicks index into it, so it is refilled in place
     * with clear and addAll and stays the same list object the adapter holds.
     */
    private List<QuestionCategory.DataEntity> hotPlateList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_activity__interactive);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        pullScrollView = (PullableRefreshScrollView) findViewById(R.id.pullScrollView);
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refresh_view.setOnRefreshListener(this);
        // Inflated with no parent and then added to the scroll view, so the category strip and the
        // list scroll together under the refresh layout.
        View content = LayoutInflater.from(this).inflate(R.layout.fragment_ask_ask_new_interactive_content, null);
        initViews(content);
        pullScrollView.addView(content);
    }
    /**
     * 初始化每项的控件
     * @param content
     */
    private void initViews(View content) {
        listView =  (MyListView)content.findViewById(R.id.list_view);
        // Not focusable, so the list does not take focus inside the enclosing scroll view.
        listView.setFocusable(false);
        rvHotPlate=(RecyclerView)content.findViewById(R.id.rv_hotPlate);
    }

    @Override
    public void initData() {
        super.initData();
        rvHotPlate.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);//横向排列

        rvHotPlate.setLayoutManager(layoutManager);
        //为RecyclerView加上分割线
        rvHotPlate.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));
        hotPlateList=new ArrayList<>();
        list=new ArrayList<>();

        // The adapter keeps this list; later replies change it in place and call
        // notifyDataSetChanged rather than replacing it.
        adapter=new AskAcInteractiveAdapter(list,this);
        listView.setAdapter(adapter);
        // Replies come back to onSuccess, where WHAT_100013 is handled as the category reply and
        // WHAT_10001 as the question list.
        AsyncHttpRequest.getQuestionCategory(this);
        AsyncHttpRequest.getInteractiveInfo(this);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        // Every reply is first read as a BaseObject only for its code and message; code "0" means
        // success, and any other code shows the message as a toast.
        BaseObject baseObject= JSON.parseObject(response.toString(), BaseObject.class);
        String code=baseObject.getCode();

        if(AsyncHttpConfig.WHAT_10001==what){
            if("0".equals(code)){
                interactiveListInfo=JSON.parseObject(response.toString(), InteractiveListInfo.class);
                // A missing or empty page of questions leaves the list untouched.
                if(interactiveListInfo.getData().getData()!=null&&interactiveListInfo.getData().getData().size()>0){
                    // The Handler is bound to the looper of the thread running onSuccess, so the
                    // append and redraw run as a later message on that thread instead of inside
                    // this call. Replies add to list, which is why onRefresh clears it first.
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            list.addAll(interactiveListInfo.getData().getData());
                            adapter.notifyDataSetChanged();
                        }
                    };
                    handler.sendEmptyMessageDelayed(0, 0);
                }
            }else {
                showToast(baseObject.getMessage());
            }
        }
        if (AsyncHttpConfig.WHAT_100013==what) {
            if ("0".equals(code)) {
                QuestionCategory questionCategory = JSON.parseObject(response.toString(), QuestionCategory.class);
                if (questionCategory.getData()!=null&&questionCategory.getData().size()>0){
                    // First reply builds the adapter. Item width is the window width less 26dp,
                    // split over at most three items: a 1080 pixel window with dip2px giving 78
                    // yields (1080 - 78) / 3 = 334 pixels, and two categories would yield 501
                    // each.
                    if(hotPlateList.size()==0){
                        hotPlateList.addAll(questionCategory.getData());
                        forumModulAdapter = new ForumModulAdapter(this, hotPlateList, (CommonConstants.getWindowWidth(this) - CommonConstants.dip2px(this, 26)) / (hotPlateList.size() > 3 ? 3 : hotPlateList.size()));
                        rvHotPlate.setAdapter(forumModulAdapter);
                    }else if(questionCategory.getData().size()==hotPlateList.size()){
                        hotPlateList.clear();
                        hotPlateList.addAll(questionCategory.getData());
                        forumModulAdapter.notifyDataSetChanged();
                    }else if(hotPlateList.size()>=3&&questionCategory.getData().size()>=3){
                        hotPlateList.clear();
                        hotPlateList.addAll(questionCategory.getData());
                        forumModulAdapter.notifyDataSetChanged();
                    }else {
                        hotPlateList.clear();
                        hotPlateList.addAll(questionCategory.getData());
                        forumModulAdapter = new ForumModulAdapter(this, hotPlateList, (CommonConstants.getWindowWidth(this) - CommonConstants.dip2px(this, 26)) / (hotPlateList.size() <= 3 ? hotPlateList.size() : 3));
                        rvHotPlate.setAdapter(forumModulAdapter);
                    }
                    // Listeners are set again on every category reply, since the branches above
                    // may have made a new adapter. The long click does nothing.
                    forumModulAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
                        @Override
                        public void onItemLongClickListener(View v, int position) {

                        }
                    });

                    forumModulAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(View v, int position) {
                            // 打开对应栏目的页面
                            Intent intent= new Intent(AskInteractiveActivity.this,InteractiveActivity.class);
                            // The position indexes hotPlateList, the list the adapter shows.
                            intent.putExtra("QuestionCategory.DataEntity", hotPlateList.get(position));
                            startActivity(intent);
                        }
                    });
                }
            }else {
                showToast(baseObject.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        super.onFailure(what, statusCode, errorResponse);
    }
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        super.onRefresh(pullToRefreshLayout);
        // Only the question list is cleared here, because its responses append. Category responses
        // replace hotPlateList themselves. The list view is told at once.
        list.clear();
        adapter.notifyDataSetChanged();
        AsyncHttpRequest.getInteractiveInfo(this);
        AsyncHttpRequest.getQuestionCategory(this);
    }
}
