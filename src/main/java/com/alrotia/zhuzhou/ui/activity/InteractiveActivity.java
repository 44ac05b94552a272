/*
 * Shows one community tag: a header block with category, picture, owner and total, then a pinned
 * list and a paged list of common posts. The tag comes from the QuestionCategory.DataEntity extra,
 * and every fetch goes through getTagQuestionList with the current pageNo and a page size of 15.
 * Results arrive in onSuccess under WHAT_10014. Pull-to-refresh resets to page 0, which clears
 * both lists and rebuilds the header. Load-more advances the page, and onFailure steps it back
 * while isUp is set. The header's visibility tells onSuccess whether the header and pinned list
 * still need filling.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.InteractiveTagListInfo;
import com.alrotia.zhuzhou.model.QuestionCategory;
import com.alrotia.zhuzhou.ui.adapter.InteractiveTagAdapter;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;
import com.alrotia.zhuzhou.util.UserManager;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToRefreshLayout;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InteractiveActivity extends BaseActivity implements View.OnClickListener {

    private PullableScrollView pullScrollView;
    private RelativeLayout rlTag;
    private ImageView ivPlateImg;
    private TextView tvPlateName, tvAdminName, tvInvitationNum, tvPostTie;
    private MyListView listView, topListView;

    private InteractiveTagListInfo interactiveTagListInfo;
    private List<InteractiveTagListInfo.DataEntity.DataEntitys.ForumData> commonForumDataList;
    private List<InteractiveTagListInfo.DataEntity.DataEntitys.ForumData> topForumDataList;
    private InteractiveTagListInfo.DataEntity.DataEntitys.ForumTopEntity forumTopEntity;
    private InteractiveTagAdapter adapter, topAdapter;

    private QuestionCategory.DataEntity dataEntity;
    private String tagId;
    private int pageNo = 0;
    private int pageSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interactive);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();

        pullScrollView = (PullableScrollView) findViewById(R.id.pullScrollView);
        // Inflated separately and then added as the scroll view's content, so the whole page,
        // lists included, scrolls as one.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_interactive_view, null);
        initViews(rootView);
        pullScrollView.addView(rootView);
    }

    private void initViews(View rootView) {
        rlTag = (RelativeLayout) rootView.findViewById(R.id.rl_tag);
        rlTag.setVisibility(View.GONE);
        ivPlateImg = (ImageView) rootView.findViewById(R.id.iv_plateImg);
        tvPlateName = (TextView) rootView.findViewById(R.id.tv_plateName);
        tvAdminName = (TextView) rootView.findViewById(R.id.tv_adminName);
        tvInvitationNum = (TextView) rootView.findViewById(R.id.tv_invitationNum);
        tvPostTie = (TextView) rootView.findViewById(R.id.tv_post_tie);
        tvPostTie.setOnClickListener(this);

        listView = (MyListView) rootView.findViewById(R.id.list_view);
        topListView = (MyListView) rootView.findViewById(R.id.top_list_view);
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("社区互动");
        dataEntity = (QuestionCategory.DataEntity) getIntent().getSerializableExtra("QuestionCategory.DataEntity");

        // The extra must be present; a missing one makes getId throw here.
        tagId = dataEntity.getId();

        topForumDataList = new ArrayList<>();
        // Items get the screen width less 64dp. For example, a 1080px screen at density 3 gives
        // 1080 - 192 = 888px.
        topAdapter = new InteractiveTagAdapter(topForumDataList, getWindowWidth() - dip2px(this, 64), this);
        topListView.setAdapter(topAdapter);
        // Keeps the embedded list from taking focus from the surrounding scroll view.
        topListView.setFocusable(false);

        commonForumDataList = new ArrayList<>();
        adapter = new InteractiveTagAdapter(commonForumDataList, getWindowWidth() - dip2px(this, 64), this);
        listView.setAdapter(adapter);
        listView.setFocusable(false);

        AsyncHttpRequest.getTagQuestionList(pageNo, pageSize, tagId, this);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        // The generic envelope is parsed first so that the code can be checked as "0" before the
        // full typed parse.
        final BaseObject baseObject = JSON.parseObject(response.toString(),
                BaseObject.class);

        // 10014: tag question list request
        if (AsyncHttpConfig.WHAT_10014 == what && "0".equals(baseObject.getCode())) {
            interactiveTagListInfo = JSON.parseObject(response.toString(), InteractiveTagListInfo.class);
            // A missing inner data object leaves both lists and the header as they were.
            if (interactiveTagListInfo.getData().getData() != null) {
                if (pageNo == 0 ) {
                    topForumDataList.clear();
                    commonForumDataList.clear();
                    // The pinned adapter is not notified here; setTopForumList notifies it after
                    // refilling.
                    adapter.notifyDataSetChanged();
                }
                // Taken together, these branches refill the header and pinned list on page 0
                // whatever the header's state. On later pages they refill them only while the
                // header is still hidden. For example, on page 2 with the header hidden, pinned
                // items are appended without the pinned list being cleared first.
                if (pageNo == 0 && rlTag.getVisibility() == View.GONE) {
                    setForumTop(interactiveTagListInfo.getData().getData().getForum_top());
                    setTopForumList(interactiveTagListInfo.getData().getData().getTop());
                } else {
                    if (pageNo == 0 ) {
                        setForumTop(interactiveTagListInfo.getData().getData().getForum_top());
                        setTopForumList(interactiveTagListInfo.getData().getData().getTop());
                    } else {
                        if (pageNo != 0 && rlTag.getVisibility() == View.GONE) {
                            setForumTop(interactiveTagListInfo.getData().getData().getForum_top());
                            setTopForumList(interactiveTagListInfo.getData().getData().getTop());
                        }
                    }
                }
                // Common items are appended to earlier pages; an empty or missing list adds
                // nothing.
                if (interactiveTagListInfo.getData().getData().getCommon() != null &&
                        interactiveTagListInfo.getData().getData().getCommon().size() > 0) {
                    commonForumDataList.addAll(interactiveTagListInfo.getData().getData().getCommon());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void setTopForumList(List<InteractiveTagListInfo.DataEntity.DataEntitys.ForumData> top) {
        // A null or empty list adds nothing, but the adapter is still notified so that a list
        // cleared on page 0 redraws as empty.
        if (top != null && top.size() > 0) {
            topForumDataList.addAll(top);
        }
        topAdapter.notifyDataSetChanged();
    }

    private void setForumTop(InteractiveTagListInfo.DataEntity.DataEntitys.ForumTopEntity forum_top) {
        this.forumTopEntity = forum_top;
        // forum_top must be non-null here. Empty category and owner show as blank, and an empty
        // total shows as "0".
        tvPlateName.setText(TextUtils.isEmpty(forumTopEntity.getCategory()) ? "" : forumTopEntity.getCategory());
        ImageLoaderUtils.displayImage(forumTopEntity.getPicture(),
                ivPlateImg, R.mipmap.icon_logo, null);
        tvAdminName.setText(TextUtils.isEmpty(forumTopEntity.getOwner()) ? "" : forumTopEntity.getOwner());
        tvInvitationNum.setText(TextUtils.isEmpty(forumTopEntity.getTotal()) ? "0" : forumTopEntity.getTotal());
        // Making the header visible is what later pages check to skip refilling it.
        rlTag.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        // 上拉加载失败时退回页码，下次加载仍请求这一页
        if (isUp) {
            pageNo--;
        }
        super.onFailure(what, statusCode, errorResponse);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        super.onRefresh(pullToRefreshLayout);
        // Page 0 makes onSuccess clear both lists before refilling them.
        pageNo = 0;
        AsyncHttpRequest.getTagQuestionList(pageNo, pageSize, tagId, this);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        super.onLoadMore(pullToRefreshLayout);
        // The page counter advances before the request completes; onFailure takes it back.
        pageNo ++;
        AsyncHttpRequest.getTagQuestionList(pageNo, pageSize, tagId, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_post_tie:
                // Only logged-in users reach the post screen, which gets the current tagId.
                if (UserManager.getInstance(this).getLoginStatus()) {
                    startActivity(new Intent(this, PostNewTieActivity.class).putExtra("tagId", tagId));
                } else {
                    showToast("请登录后在发帖");
                }
                break;
        }
    }

    private int getWindowWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 64dp at density 2.75 is 176.0, plus 0.5 gives 176.5, which truncates to 176.
        return (int) (dpValue * scale + 0.5f);
    }
}
