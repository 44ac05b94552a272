/*
 * Shows a topic: the header image and title come from the NewsInfo item passed in the intent, and
 * the topic's list is fetched by its topic type and shown through TopicAdapter. The list content
 * is inflated separately and placed inside the pull-to-refresh scroll view. initView must run
 * before initData, because initData fills the image and list views that initView creates. Each
 * successful response replaces the contents of topiclist in place, and a pull refresh sends the
 * same request again.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.NewsInfoList;
import com.alrotia.zhuzhou.model.TopicList;
import com.alrotia.zhuzhou.ui.adapter.TopicAdapter;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToRefreshLayout;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 专题
 */
public class SpecialActivity extends BaseActivity {
    private TopicAdapter topicAdapter;
    /**
     * Shared with topicAdapter; it is cleared and refilled, never replaced, so
     * notifyDataSetChanged sees the new items.
     */
    private List<TopicList.DataEntity> topiclist;
    private PullableRefreshScrollView pullScrollView;
    private MyListView listView;
    private ImageView img;
    private String imageUrl;//图片连接
    private String title;//标题
    private String id;//专题id
    private NewsInfoList.DataEntity dataEntity;//列表详情
    private PullToRefreshLayout refresh_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        pullScrollView = (PullableRefreshScrollView) findViewById(R.id.pullScrollView);
        refresh_view=(PullToRefreshLayout) findViewById(R.id.refresh_view);
        refresh_view.setOnRefreshListener(this);
        // Inflated with no parent and then added as the scroll view's content.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_special_content, null);
        img = (ImageView) view.findViewById(R.id.img);
        listView = (MyListView) view.findViewById(R.id.list_view);
        pullScrollView.addView(view);
    }
    @Override
    public void initData() {
        super.initData();
        // The NewsInfo extra must be present: picture, topic type and title are all read from it
        // here.
        dataEntity = (NewsInfoList.DataEntity) getIntent().getSerializableExtra("NewsInfo");
        title=getIntent().getStringExtra("title");
        imageUrl=dataEntity.getPicture();
        // The topic type is used as the id for getTopicList, both here and on each refresh.
        id=dataEntity.getTopic_type();
        tvTitle.setText(dataEntity.getTitle());
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        ImageLoaderUtils.displayImage(imageUrl, img, R.mipmap.icon_logo, null);
        topiclist = new ArrayList<>();
        // The title extra goes to the adapter, while the toolbar shows the entity's own title.
        topicAdapter = new TopicAdapter(title,topiclist, this);
        listView.setAdapter(topicAdapter);
        AsyncHttpRequest.getTopicList(id, this);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        // The common response is parsed first only to read code and message, before the full
        // TopicList parse.
        BaseObject baseObject=JSON.parseObject(response.toString(), BaseObject.class);
        if (what==AsyncHttpConfig.WHAT_170002){
            if ("0".equals(baseObject.getCode())){
                TopicList topic= JSON.parseObject(response.toString(),TopicList.class);
                // An empty or missing data list keeps the items already shown.
                if (topic.getData()!=null&&topic.getData().size()>0){
                    topiclist.clear();
                    topiclist.addAll(topic.getData());
                    topicAdapter.notifyDataSetChanged();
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
        AsyncHttpRequest.getTopicList(id, this);
        super.onRefresh(pullToRefreshLayout);
    }
}
