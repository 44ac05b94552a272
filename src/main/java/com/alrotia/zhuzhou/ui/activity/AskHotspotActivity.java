/*
 * Shows hotspot policy news as a paged grid inside a pull-to-refresh scroll view, loaded through
 * AsyncHttpRequest.getImgPolicyList with this activity as callback. The paging, refresh and
 * failure handling are as in the government page. The first entry of page 0 again becomes a header
 * with picture and title. Its maintopic and topic_type values decide two things: whether the title
 * is shown plainly or through CommonConstants.specialString, and whether a tap opens
 * NewsInfoDetailsActivity or SpecialActivity.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.base.MyGridView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.NewsInfoList;
import com.alrotia.zhuzhou.ui.adapter.AskAcHotspotAdapter;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToRefreshLayout;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能、作用：问政APP界面-----问政 .
 */
public class AskHotspotActivity extends BaseActivity implements View.OnClickListener {
    private MyGridView gridView;
    private PullableScrollView pullScrollView;

    private LinearLayout askPolicyItem;
    private ImageView ivImg;
    private TextView tvTitle;

    private AskAcHotspotAdapter adapter;
    private List<NewsInfoList.DataEntity> list;
    /**
     * PAGE_NO is the zero-based page requested, and PAGE_SIZE = 14 entries per request.
     */
    private int PAGE_NO = 0, PAGE_SIZE = 14;
    /**
     * Header entry from page 0. It is null until that page arrives, while the header view is still
     * GONE and so cannot be tapped.
     */
    private NewsInfoList.DataEntity dataEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_scrollview);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        pullScrollView = (PullableScrollView) findViewById(R.id.pullScrollView);
        View content = LayoutInflater.from(this).inflate(R.layout.fragment_ask_policy_content, null);
        initViews(content);
        pullScrollView.addView(content);
    }

    private void initViews(View content) {
        gridView = (MyGridView) content.findViewById(R.id.gridView);
        gridView.setFocusable(false);

        ivImg = (ImageView) content.findViewById(R.id.ivImg);
        tvTitle = (TextView) content.findViewById(R.id.tvTitle);

        askPolicyItem = (LinearLayout) content.findViewById(R.id.ask_policy_item);
        askPolicyItem.setOnClickListener(this);
        // Kept hidden until onSuccess fills it with the header entry.
        askPolicyItem.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter gets this list and the code mutates it in place, followed by
        // notifyDataSetChanged.
        list = new ArrayList<>();
        adapter = new AskAcHotspotAdapter(list, this);
        gridView.setAdapter(adapter);
        AsyncHttpRequest.getImgPolicyList(PAGE_NO, PAGE_SIZE, this);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
        String code = baseObject.getCode();
        // Only responses for request WHAT_70001 with code "0" are parsed as a news list;
        // everything else is ignored here.
        if (AsyncHttpConfig.WHAT_70001 == what && "0".equals(code)) {
            NewsInfoList imgPolicy = JSON.parseObject(response.toString(), NewsInfoList.class);
            // A null or empty page leaves the list and PAGE_NO as they are.
            if (imgPolicy.getData() != null && imgPolicy.getData().size() > 0) {
                list.addAll(imgPolicy.getData());
                if (PAGE_NO == 0) {
                    dataEntity = list.get(0);
                    ImageLoaderUtils.displayImage(dataEntity.getPicture(), ivImg, R.mipmap.icon_logo, null);
                    //根据是否是专题设置标题
                    if (!"1".equals(dataEntity.getMaintopic()) && (!TextUtils.isEmpty(dataEntity.getMaintopic()) || TextUtils.isEmpty(dataEntity.getTopic_type()))) {
                        // Plain title when maintopic is not "1" and either maintopic is non-empty
                        // or topic_type is empty. Examples: maintopic "0" gives plain, maintopic
                        // "1" gives special, empty maintopic with topic_type "2" gives special,
                        // and both empty gives plain.
                        tvTitle.setText(dataEntity.getTitle());
                    } else {
                        tvTitle.setText(CommonConstants.specialString(this, dataEntity.getTitle()));
                    }
                    // With 14 entries on page 0, the header keeps one and the grid shows the other
                    // 13.
                    list.remove(0);
                    adapter.notifyDataSetChanged();
                    askPolicyItem.setVisibility(View.VISIBLE);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        // 上拉加载失败时退回页码，下次加载仍请求这一页
        if (isUp) {
            PAGE_NO--;
        }
        super.onFailure(what, statusCode, errorResponse);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        super.onRefresh(pullToRefreshLayout);
        // Back to page 0 so its first entry becomes the header again.
        PAGE_NO = 0;
        // Cleared so the first item of the new page 0 becomes the header again; the grid is told
        // at once.
        list.clear();
        adapter.notifyDataSetChanged();
        AsyncHttpRequest.getImgPolicyList(PAGE_NO, PAGE_SIZE, this);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        super.onLoadMore(pullToRefreshLayout);
        // Incremented before the request; a failed pull-up decrements it in onFailure.
        PAGE_NO++;
        AsyncHttpRequest.getImgPolicyList(PAGE_NO, PAGE_SIZE, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ask_policy_item:
                Intent intent = new Intent();
                // The same test as the title in onSuccess, so a header shown with the special
                // title opens SpecialActivity and a plain one opens the detail page. The two
                // conditions must change together.
                if (!"1".equals(dataEntity.getMaintopic()) && (!TextUtils.isEmpty(dataEntity.getMaintopic()) || TextUtils.isEmpty(dataEntity.getTopic_type()))) {
                    intent.setClass(this, NewsInfoDetailsActivity.class);
                } else {
                    intent.setClass(this, SpecialActivity.class);
                }
                intent.putExtra("title", getResources().getString(R.string.hotspot_news));
                // Sends the header entry itself; both target activities receive it under the
                // "NewsInfo" key.
                intent.putExtra("NewsInfo", dataEntity);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
