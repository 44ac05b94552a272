/*
 * Shows one community question with its replies and lets the user reply to it, comment on a reply,
 * vote, copy, share and favorite. initData takes the question from one of three intent extras and
 * fills an inflated header through the matching fill method. It then requests the first reply page
 * and, for logged-in users, the favorite state. Server results that use this activity as callback
 * arrive in onSuccess, keyed by request code, and update the shared reply list that the inner
 * adapter renders. Reply posting depends on answerId and answerPosition, which the two
 * showReplyDialogFragment variants set before replyInfo reads them.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpCallBack;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.InteractiveListInfo;
import com.alrotia.zhuzhou.model.InteractiveListInfo_V2;
import com.alrotia.zhuzhou.model.InteractiveTagListInfo;
import com.alrotia.zhuzhou.model.IsFavorite;
import com.alrotia.zhuzhou.model.ReplyList;
import com.alrotia.zhuzhou.ui.fragment.ReplyDialogFragment;
import com.alrotia.zhuzhou.ui.popwindow.SharePopupWindow;
import com.alrotia.zhuzhou.ui.tools.Util;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;
import com.alrotia.zhuzhou.util.ShareBitMapOnClickListener;
import com.alrotia.zhuzhou.util.UserManager;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToRefreshLayout;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableScrollView;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the reply dialog's listener so that text submitted in ReplyDialogFragment reaches
 * replyInfo.
 */
public class InteractiveInfoDetailsActivity extends BaseActivity implements ReplyDialogFragment.SubmitReplyOnClickListener {
    @Bind(R.id.pullScrollView)
    PullableScrollView pullScrollView;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.iv_collection)
    ImageView ivCollection;

    private TextView tv_Title;
    private CircleImageView civAuthorImg;
    private TextView tvAuthorName;
    private TextView tvPostTime;
    private TextView tvAuthorType;
    private TextView tvViewNum;
    private TextView tvAnswerNum;
    private TextView tvContent;
    private LinearLayout llGatherImg;
    private MyListView listView;
    private PopupWindow commentPopWindow;
    /**
     * PAGE_NO is the zero-based reply page last requested; refresh resets it to 0 and load-more
     * raises it by one. PAGE_SIZE is the number of replies asked for per request.
     */
    private int PAGE_NO = 0, PAGE_SIZE = 10;
    private String questionId;//问题id
    private String answerId;//答案id(为空为默认回答，否则为对答案进行评论)
    private int answerPosition;//评论答案位置
    /**
     * initData reads all three from the extras and uses the first non-null one, in this order, to
     * get questionId and the header content.
     */
    private InteractiveListInfo.DataEntity.DataEntitys myDataByPost = null;
    private InteractiveListInfo_V2.DataEntitys myDataByCollection = null;
    private InteractiveTagListInfo.DataEntity.DataEntitys.ForumData interactiveDetailsData = null;
    private SharePopupWindow popWindow;
    private ShareBitMapOnClickListener shareBitMapOnClickListener;
    /**
     * Share text and image are taken once in initData and handed to ShareBitMapOnClickListener
     * when the share popup is built.
     */
    private String umTitle;
    private String umContent;
    private Bitmap umImageBitMap;

    //评论list
    private List<ReplyList.DataEntity.DataEntitys> list;
    /**
     * The adapter renders the outer list field directly, so every change to list must be followed
     * by notifyDataSetChanged.
     */
    private InteractiveDetailsAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interactive_details);
        // Binding needs the content view set first, since the annotated ids are looked up in it.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        pullScrollView = (PullableScrollView) findViewById(R.id.pullScrollView);

        // The header, including the reply list view, is inflated on its own and placed inside the
        // pull-to-refresh scroll view.
        View view = LayoutInflater.from(this).inflate(R.layout.view_interactive_details, null);
        initViews(view);
        pullScrollView.addView(view);
    }

    /**
     * 绑定详情头部布局中的控件
     */
    private void initViews(View view) {
        tv_Title = (TextView) view.findViewById(R.id.tv_title);
        civAuthorImg = (CircleImageView) view.findViewById(R.id.civ_author_img);
        tvAuthorName = (TextView) view.findViewById(R.id.tv_author_name);
        tvPostTime = (TextView) view.findViewById(R.id.tv_post_time);
        tvAuthorType = (TextView) view.findViewById(R.id.tv_author_type);
        tvViewNum = (TextView) view.findViewById(R.id.tv_view_num);
        tvAnswerNum = (TextView) view.findViewById(R.id.tv_answer_num);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        llGatherImg = (LinearLayout) view.findViewById(R.id.ll_gather_img);
        listView = (MyListView) view.findViewById(R.id.list_View);
        listView.setFocusable(false);
    }

    @Override
    public void initData() {
        super.initData();
        // tvTitle is not declared here and is inherited from BaseActivity; it holds the page
        // heading, while tv_Title shows the question title.
        tvTitle.setText("社区互动");
        Bundle bundle = getIntent().getExtras();
        // The key is one string, split across two literals only for line length.
        interactiveDetailsData = (InteractiveTagListInfo.DataEntity.DataEntitys.ForumData) bundle.getSerializable("InteractiveTagListInfo.DataEntity.DataEntitys" +
                ".ForumData");
        myDataByPost = (InteractiveListInfo.DataEntity.DataEntitys) bundle.getSerializable("data");
        myDataByCollection = (InteractiveListInfo_V2.DataEntitys) bundle.getSerializable("data_v2");
        // Source priority: tag-list item first, then the post list item, then the collection item.
        // Each branch sets questionId and fills the header from its own model type.
        if (interactiveDetailsData != null) {
            questionId = interactiveDetailsData.getQuestionId();
            getInteractiveDetailsData(interactiveDetailsData);

        } else if (myDataByPost != null) {
            questionId = myDataByPost.getQuestionId();
            getInteractiveDetails(myDataByPost);

        } else if (myDataByCollection != null) {
            questionId = myDataByCollection.getQuestionId();
            getInteractiveDetailsV2(myDataByCollection);

        } else {
            // With no source, the method stops before list and adapter are created and before any
            // request is sent.
            showToast("error 001");
            return;
        }
        // Share text is read back from the header views, so this must come after the fill above;
        // if it ran earlier, the text would be empty.
        umTitle = tv_Title.getText().toString();
        umContent = tvContent.getText().toString();
        // The share image is always the app launcher icon, not a picture from the question.
        umImageBitMap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        list = new ArrayList<>();
        adapter = new InteractiveDetailsAdapter(this);
        listView.setAdapter(adapter);

        // A logged-out user sends an empty verify code; the reply page comes back to onSuccess as
        // WHAT_10002.
        AsyncHttpRequest.getInteractiveInfoDetails(questionId, PAGE_NO, PAGE_SIZE,
                UserManager.getInstance(this).getLoginStatus() ? UserManager.getInstance(this).getLastUserInfo().getLog_verify_code() : "", this);
        // Favorite state is fetched only for logged-in users. Until the 10009 response arrives,
        // ivCollection has no click listener and favorited keeps its default of true.
        if (UserManager.getInstance(this).getLoginStatus()) {
            AsyncHttpRequest.isFavorite(questionId, UserManager.getInstance(this).getLastUserInfo().getLog_verify_code(), this);
        }
    }

    /**
     * Fills the header from a tag-list item. Empty text falls back to an empty string and empty
     * counts fall back to "0"; data.getUser() must be non-null. A non-empty thumb string is turned
     * into images by visibleImg.
     */
    private void getInteractiveDetailsData(InteractiveTagListInfo.DataEntity.DataEntitys.ForumData data) {
        tv_Title.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        ImageLoaderUtils.displayImage(data.getUser().getAvatarUrl(), civAuthorImg, R.mipmap.icon_title_tudou, null);
        tvAuthorName.setText(TextUtils.isEmpty(data.getUser().getName()) ? "" : data.getUser().getName());
        tvPostTime.setText(TextUtils.isEmpty(data.getQuestionTime()) ? "" : Util.getStandardDate(data.getQuestionTime()));
        tvAuthorType.setText(TextUtils.isEmpty(data.getUser().getUser_type()) ? "" : data.getUser().getUser_type());
        tvViewNum.setText(TextUtils.isEmpty(data.getViewNum()) ? "0" : data.getViewNum());
        tvAnswerNum.setText(TextUtils.isEmpty(data.getAnswerNum()) ? "0" : data.getAnswerNum());
        tvContent.setText(TextUtils.isEmpty(data.getQuestion()) ? "" : data.getQuestion());

        if(!TextUtils.isEmpty(data.getThumb())){
            visibleImg(data.getThumb());
        }else{
            llGatherImg.setVisibility(View.VISIBLE);
        }
    }

    private void visibleImg(String thumb) {
        // The pipe is escaped because split takes a regular expression, and a bare | would match
        // the empty string. Example: "a.jpg|b.jpg|c.jpg|d.jpg" gives four URLs.
        String[] imgs = thumb.split("\\|");
        final List<String> list = Arrays.asList(imgs);

        // At most three thumbnails are drawn. With four URLs only the first three appear, but a
        // tap still opens the viewer with all four.
        int maxImgLength = 0;
        if(imgs.length > 3){
            maxImgLength = 3;
        }else{
            maxImgLength = imgs.length;
        }
        for (int i = 0; i < maxImgLength; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The width splits the screen among n images after removing 40dp plus 5dp per gap; the
            // height is the width without gaps, scaled by 135/200. Example for 3 images on a
            // 1080px screen at density 3: width = (1080 - 150) / 3 = 310px, height = (1080 - 120)
            // / 3 = 320, then 320 * 135 / 200 = 216px. The integer division happens before the
            // multiply.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    (getWindowWidth()- dip2px(this, (maxImgLength-1)*5+40))/maxImgLength,
                    (getWindowWidth()- dip2px(this, 40))/maxImgLength *135/200));
            // Only the second image gets margins, and these supply the gaps counted in the width:
            // 5dp on each side for three images, 5dp on the left for two, and none for one.
            if (i == 1) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageView.getLayoutParams());
                if(maxImgLength==3){

                    lp.setMargins(dip2px(this, 5), 0, dip2px(this, 5), 0);
                }else if(maxImgLength==2){
                    lp.setMargins(dip2px(this, 5), 0, 0, 0);
                }
                imageView.setLayoutParams(lp);
            }
            ImageLoaderUtils.displayImage(list.get(i), imageView, R.mipmap.icon_logo, null);
            // A final copy of i is needed because the anonymous listener can capture only
            // effectively final locals.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(InteractiveInfoDetailsActivity.this, ImageViewActivity.class);
                    // Passes every URL, not only the ones shown, together with the tapped index as
                    // the start position.
                    intent.putExtra("data", (Serializable) list);// 关键在于这里---列表也要实现序列化接口
                    intent.putExtra("position", finalI);
                    startActivity(intent);
                }
            });
            llGatherImg.addView(imageView);
        }
        llGatherImg.setVisibility(View.VISIBLE);
    }


    /**
     * Same fill as getInteractiveDetailsData, for an item from the post list model.
     */
    private void getInteractiveDetails(InteractiveListInfo.DataEntity.DataEntitys data) {
        tv_Title.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        ImageLoaderUtils.displayImage(data.getUser().getAvatarUrl(), civAuthorImg, R.mipmap.icon_title_tudou, null);
        tvAuthorName.setText(TextUtils.isEmpty(data.getUser().getName()) ? "" : data.getUser().getName());
        tvPostTime.setText(TextUtils.isEmpty(data.getQuestionTime()) ? "" : Util.getStandardDate(data.getQuestionTime()));
        tvAuthorType.setText(TextUtils.isEmpty(data.getUser().getUser_type()) ? "" : data.getUser().getUser_type());
        tvViewNum.setText(TextUtils.isEmpty(data.getViewNum()) ? "0" : data.getViewNum());
        tvAnswerNum.setText(TextUtils.isEmpty(data.getAnswerNum()) ? "0" : data.getAnswerNum());
        tvContent.setText(TextUtils.isEmpty(data.getQuestion()) ? "" : data.getQuestion());

        if(!TextUtils.isEmpty(data.getThumb())){
            visibleImg(data.getThumb());
        }else{
            llGatherImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same fill again, for an item from the collection list model.
     */
    private void getInteractiveDetailsV2(InteractiveListInfo_V2.DataEntitys data) {
        tv_Title.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        ImageLoaderUtils.displayImage(data.getUser().getAvatarUrl(), civAuthorImg, R.mipmap.icon_title_tudou, null);
        tvAuthorName.setText(TextUtils.isEmpty(data.getUser().getName()) ? "" : data.getUser().getName());
        tvPostTime.setText(TextUtils.isEmpty(data.getQuestionTime()) ? "" : Util.getStandardDate(data.getQuestionTime()));
        tvAuthorType.setText(TextUtils.isEmpty(data.getUser().getUser_type()) ? "" : data.getUser().getUser_type());
        tvViewNum.setText(TextUtils.isEmpty(data.getViewNum()) ? "0" : data.getViewNum());
        tvAnswerNum.setText(TextUtils.isEmpty(data.getAnswerNum()) ? "0" : data.getAnswerNum());
        tvContent.setText(TextUtils.isEmpty(data.getQuestion()) ? "" : data.getQuestion());
        if(!TextUtils.isEmpty(data.getThumb())){
            visibleImg(data.getThumb());
        }else{
            llGatherImg.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        super.onRefresh(pullToRefreshLayout);
        PAGE_NO = 0;
        // Cleared before the request so the first page is not appended after old rows. The list
        // view is told at once, so it never lays out or shows rows that are gone.
        list.clear();
        adapter.notifyDataSetChanged();
        // The new first page is appended in onSuccess under WHAT_10002.
        AsyncHttpRequest.getInteractiveInfoDetails(questionId, PAGE_NO, PAGE_SIZE,
                UserManager.getInstance(this).getLoginStatus() ? UserManager.getInstance(this).getLastUserInfo().getLog_verify_code() : "", this);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        super.onLoadMore(pullToRefreshLayout);
        // The page number is raised before sending; the WHAT_10002 response appends its rows after
        // the existing ones.
        PAGE_NO++;
        AsyncHttpRequest.getInteractiveInfoDetails(questionId, PAGE_NO, PAGE_SIZE,
                UserManager.getInstance(this).getLoginStatus() ? UserManager.getInstance(this).getLastUserInfo().getLog_verify_code() : "", this);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        // Every response is first read as BaseObject so its code can be checked; the payload is
        // parsed again into its own model only where needed.
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
        if (AsyncHttpConfig.WHAT_10002 == what) {
            if ("0".equals(baseObject.getCode())) {
                ReplyList replyList = JSON.parseObject(response.toString(), ReplyList.class);
                // An empty page leaves the list and the view unchanged.
                if (replyList != null && replyList.getData().getData().size() > 0) {
                    list.addAll(replyList.getData().getData());
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Only a reply to the question itself arrives here, because comments on a reply use their
        // own callback in replyInfo. The list is rebuilt from page 0 so the new reply appears as
        // the server returns it.
        if (AsyncHttpConfig.WHAT_10003 == what) {
            System.out.println(response.toString());
            if ("0".equals(baseObject.getCode())) {
                showToast("评论成功！");
                list.clear();
                adapter.notifyDataSetChanged();
                PAGE_NO = 0;
                AsyncHttpRequest.getInteractiveInfoDetails(questionId, PAGE_NO, PAGE_SIZE,
                        UserManager.getInstance(this).getLoginStatus() ? UserManager.getInstance(this).getLastUserInfo().getLog_verify_code() : "", this);
            } else {
                showToast("" + baseObject.getMessage());
            }
        }
        // Result of the toggle sent from the ivCollection listener.
        if (AsyncHttpConfig.WHAT_10008 == what) {
            if ("0".equals(baseObject.getCode())) {
                // The icon flips from the state held before the request. This assumes the server
                // applied the opposite of favorited.
                if (favorited) {
                    favorited = false;
                    ivCollection.setImageResource(R.mipmap.icon_heart);
                    showToast("已取消收藏");
                } else {
                    favorited = true;
                    ivCollection.setImageResource(R.mipmap.icon_hearted);
                    showToast("收藏成功！");
                }
            }
        }
        if (AsyncHttpConfig.WHAT_10009 == what) {
            if ("0".equals(baseObject.getCode())) {
                // Reads only the first data entry; "1" means favorited and any other value means
                // not favorited.
                String isFavorite = JSON.parseObject(response.toString(), IsFavorite.class).getData().get(0).getIsFavorited();
                if ("1".equals(isFavorite)) {
                    favorited = true;
                    ivCollection.setImageResource(R.mipmap.icon_hearted);
                } else {
                    favorited = false;
                    ivCollection.setImageResource(R.mipmap.icon_heart);
                }
                // Each WHAT_10009 success sets a fresh listener, replacing any earlier one. Login
                // is checked again at tap time instead of relying on the earlier check.
                ivCollection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance(InteractiveInfoDetailsActivity.this).getLoginStatus()) {
                            if (favorited) {
                                // Sends 0 to remove the favorite when it is currently set, and 1
                                // to add it otherwise; the answer arrives as WHAT_10008.
                                AsyncHttpRequest.getFavorite(questionId, 0, InteractiveInfoDetailsActivity.this);
                            } else {
                                AsyncHttpRequest.getFavorite(questionId, 1, InteractiveInfoDetailsActivity.this);
                            }
                        } else {
                            showToast("账号未登录，请登录后重试！");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        // 上拉加载回复失败时退回页码，下次加载仍请求这一页
        if (AsyncHttpConfig.WHAT_10002 == what && isUp) {
            PAGE_NO--;
        }
        super.onFailure(what, statusCode, errorResponse);
    }

    /**
     * Set from WHAT_10009 and flipped by each successful WHAT_10008; the ivCollection listener
     * reads it to choose between 0 and 1.
     */
    private boolean favorited = true;
    /**
     * The view binder's debounced listeners send both ids here, and the branch is chosen by view
     * id.
     */
    @OnClick({R.id.ll_comment, R.id.iv_share})
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comment:
                //回复问题、跟帖
                showReplyDialogFragment();
                break;
            case R.id.iv_share:
                CommonConstants.stopKeyboard(this);

                // A share popup is built only while popWindow is null, so a tap while it is set
                // builds nothing. The dismiss listener clears popWindow so that the next tap
                // builds a new one.
                if (popWindow == null) {
                    popWindow = new SharePopupWindow(this);
                    shareBitMapOnClickListener = new ShareBitMapOnClickListener(umTitle, umContent, umImageBitMap, popWindow, this);
                    popWindow.setOnShareItemClickListener(shareBitMapOnClickListener);
                    // Shown at the bottom center of the view with id main, with no offset.
                    popWindow.showAtLocation((View) this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
                            , 0, 0);
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            popWindow = null;
                        }
                    });
                }
                break;
        }

    }

    //添加对问题的回复(跟帖)
    private void showReplyDialogFragment() {
        // An empty answerId makes replyInfo post a reply to the question; answerPosition is reset
        // because that path does not use it.
        answerId = "";
        answerPosition = 0;
        ReplyDialogFragment replyDialogFragment = ReplyDialogFragment.newInstance("");
        replyDialogFragment.show(getFragmentManager(), "replyDialogFragment");
    }


    //对问题某个回复的评论(跟帖)
    private void showReplyDialogFragment(List<ReplyList.DataEntity.DataEntitys> list, int position) {
        // Records which reply is being commented on. replyInfo later uses answerId for the request
        // and answerPosition to attach the local copy.
        answerId = list.get(position).getAnswerId();
        answerPosition = position;
        String nameHint = list.get(position).getUser().getName();
        // The dialog hint names the author of that reply.
        ReplyDialogFragment replyDialogFragment = ReplyDialogFragment.newInstance("对 " + nameHint + " 回复：");
        replyDialogFragment.show(getFragmentManager(), "replyDialogFragment");

    }

    @Override
    public void replyInfo(final String commentReply) {
        // A non-empty answerId means a comment on a reply: it is posted with its own callback and
        // added locally, with no reload. Otherwise it is a reply to the question, posted with this
        // activity as callback, so onSuccess reloads the list.
        if (!TextUtils.isEmpty(answerId)) {
            AsyncHttpRequest.postInteractiveContent(questionId, answerId, UserManager.getInstance(this).getLastUserInfo().getLog_verify_code(), commentReply, new AsyncHttpCallBack() {
                @Override
                public void onSuccess(int what, int statusCode, JSONObject response) {
                    BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
                    if (AsyncHttpConfig.WHAT_10003 == what) {
                        if ("0".equals(baseObject.getCode())) {
                            showToast("评论成功");
                            //本地保存评论
                            ReplyList.DataEntity.DataEntitys.Children children = new ReplyList.DataEntity.DataEntitys.Children();
                            children.setAnswer(commentReply);

                            ReplyList.DataEntity.DataEntitys.Children.UserEntity childrenUserEntity = new ReplyList.DataEntity.DataEntitys.Children.UserEntity();
                            childrenUserEntity.setName(UserManager.getInstance(InteractiveInfoDetailsActivity.this).getLastUserInfo().getName());
                            children.setUser(childrenUserEntity);

                            // answerPosition is read when the response arrives, so it indexes list
                            // as the list stands at that moment.
                            list.get(answerPosition).getChildren().add(children);
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast("" + baseObject.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(int what, int statusCode, JSONObject errorResponse) {
                    showToast("网络连接异常");
                }
            });

        } else {
            AsyncHttpRequest.postInteractiveContent(questionId, "", UserManager.getInstance(this).getLastUserInfo().getLog_verify_code(), commentReply, this);
            // answerId is already empty on this path. Resetting it keeps the next submission a
            // question reply unless a reply is chosen again.
            answerId = "";
        }
    }


    //item列表适配器
    class InteractiveDetailsAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;

        public InteractiveDetailsAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position; rows have no stable ids.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is given, and its holder travels on
            // the view's tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_interactive_details, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            ImageLoaderUtils.displayImage(list.get(position).getUser().getAvatarUrl(), viewHolder.itemCivImg, R.mipmap.icon_title_tudou, null);
            viewHolder.itemTvName.setText(list.get(position).getUser().getName());
            viewHolder.itemTvContent.setText(list.get(position).getAnswer());
            // The listener is set again on every bind, so a recycled row opens the popup for its
            // current position.
            viewHolder.itemTvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentPop(list, position, v);
                }
            });
            viewHolder.itemTvPostTime.setText(Util.getStandardDate(list.get(position).getAnswerTime()));
            if (list.get(position).getChildren() != null && list.get(position).getChildren().size() > 0) {
                // A recycled row still holds the previous reply's child lines and more row, so
                // they are removed before the new ones are added.
                viewHolder.itemLlGatherChildren.removeAllViews();
                // Kept so the more row's listener can reveal every line created in this bind.
                final TextView[] textViewArray = new TextView[list.get(position).getChildren().size()];
                for (int i = 0; i < list.get(position).getChildren().size(); i++) {
                    TextView textView = new TextView(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(lp);
                    textView.setText(list.get(position).getChildren().get(i).getUser().getName() + "：" + list.get(position).getChildren().get(i)
                            .getAnswer());
                    textView.setTextColor(0xFF3C3C3C);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    // While isAllLook is 0, only the first three children stay visible. Example: a
                    // reply with five children shows indices 0 to 2, hides 3 and 4, and gets a
                    // more row.
                    if (list.get(position).getIsAllLook() == 0) {
                        if (i > 2) {
                            textView.setVisibility(View.GONE);
                        }
                    }
                    textViewArray[i] = textView;
                    viewHolder.itemLlGatherChildren.addView(textView);
                }
                // The more row is added only when something is hidden, which means more than three
                // children and not yet expanded.
                if (list.get(position).getChildren().size() > 3) {
                    if (list.get(position).getIsAllLook() == 0) {
                        final View view = LayoutInflater.from(context).inflate(R.layout.item_interactive_details_more, null);
                        TextView moreTextView = (TextView) view.findViewById(R.id.tv_more);
                        LinearLayout llMore = (LinearLayout) view.findViewById(R.id.ll_more);
                        final ViewHolder holder = viewHolder;
                        llMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (TextView textView : textViewArray) {
                                    textView.setVisibility(View.VISIBLE);
                                }
                                // Marks the reply as expanded, so later binds of this position
                                // show all children and no more row.
                                list.get(position).setIsAllLook(1);
                                holder.itemLlGatherChildren.removeView(view);
                            }
                        });
                        viewHolder.itemLlGatherChildren.addView(view);
                    }
                }
                viewHolder.itemLlGatherChildren.setVisibility(View.VISIBLE);
            } else {
                // With no children the container is hidden. Its old views stay in place until the
                // next bind that has children removes them.
                viewHolder.itemLlGatherChildren.setVisibility(View.GONE);
            }
            convertView.setBackgroundResource(R.color.white);

            return convertView;
        }

        /**
         * Fields are filled by ButterKnife.bind in the constructor from the row view.
         */
        class ViewHolder {
            @Bind(R.id.item_civ_img)
            CircleImageView itemCivImg;
            @Bind(R.id.item_tv_name)
            TextView itemTvName;
            @Bind(R.id.item_tv_post_time)
            TextView itemTvPostTime;
            @Bind(R.id.item_tv_content)
            TextView itemTvContent;
            @Bind(R.id.item_ll_gather_children)
            LinearLayout itemLlGatherChildren;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Builds a popup over a tapped reply with vote up, vote down, reply and copy actions. Each
     * action's listener captures list and position. textview is both the anchor and the source of
     * the copied text. commentPopWindow is nulled on dismiss, so each call normally builds a new
     * popup.
     */
    private void showCommentPop(final List<ReplyList.DataEntity.DataEntitys> list, final int position, final View textview) {
        // Measured popup size, used for positioning; both stay 0 when an existing popup is reused.
        int llHeight = 0, llWidth = 0;
        {
            if (commentPopWindow == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.pop_comment, null);
                LinearLayout llPopComment = (LinearLayout) view.findViewById(R.id.ll_pop_comment);
                TextView tvCommentTop = (TextView) view.findViewById(R.id.tv_comment_top);
                tvCommentTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance(InteractiveInfoDetailsActivity.this).getLoginStatus()) {
                            // A vote is sent only when isVoted is 0. After a success it becomes 1
                            // for up or -1 for down, which blocks a second vote from this screen.
                            if (list.get(position).getIsVoted() == 0) {
                                AsyncHttpRequest.getZanAndCai(list.get(position).getAnswerId(), UserManager.getInstance
                                                (InteractiveInfoDetailsActivity.this).getLastUserInfo().getLog_verify_code(), 1,
                                        new AsyncHttpCallBack() {
                                            @Override
                                            public void onSuccess(int what, int statusCode, JSONObject response) {
                                                BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
                                                if (AsyncHttpConfig.WHAT_10007 == what) {
                                                    if ("0".equals(baseObject.getCode())) {
                                                        list.get(position).setIsVoted(1);
                                                        // The up count is a string: an empty value counts as
                                                        // 0, then 1 is added. Example: "" becomes "1", and
                                                        // "7" becomes "8".
                                                        list.get(position).setVoteUp((Integer.parseInt(TextUtils.isEmpty(list.get
                                                                (position).getVoteUp()) ?
                                                                "0" : list.get(position).getVoteUp()) + 1) + "");
                                                        showToast("顶一下成功！");
                                                    } else {
                                                        showToast(baseObject.getMessage());
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(int what, int statusCode, JSONObject errorResponse) {
                                                showToast("网络连接异常");
                                            }
                                        });
                            } else {
                                showToast("您已对该评论进行投票");
                            }
                        } else {
                            showToast("账号未登录，请登录后重试！");
                        }
                        // The popup closes after the tap whatever the outcome, before the vote
                        // response returns.
                        commentPopWindow.dismiss();
                    }
                });
                TextView tvCommentTrample = (TextView) view.findViewById(R.id.tv_comment_trample);
                tvCommentTrample.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance(InteractiveInfoDetailsActivity.this).getLoginStatus()) {
                            if (list.get(position).getIsVoted() == 0) {
                                AsyncHttpRequest.getZanAndCai(list.get(position).getAnswerId(), UserManager.getInstance
                                                (InteractiveInfoDetailsActivity.this).getLastUserInfo().getLog_verify_code(), -1,
                                        new AsyncHttpCallBack() {
                                            @Override
                                            public void onSuccess(int what, int statusCode, JSONObject response) {
                                                BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
                                                System.out.println(response.toString());
                                                if (AsyncHttpConfig.WHAT_10007 == what) {
                                                    if ("0".equals(baseObject.getCode())) {
                                                        showToast("踩一下成功！");
                                                        list.get(position).setIsVoted(-1);
                                                        list.get(position).setVoteDown(
                                                                (Integer.parseInt(TextUtils.isEmpty(list.get(position).getVoteDown()) ?
                                                                        "0" : list.get(position).getVoteDown()) + 1) + "");
                                                    } else {
                                                        showToast(baseObject.getMessage());
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(int what, int statusCode, JSONObject errorResponse) {
                                                showToast("网络连接异常");
                                            }
                                        });
                            } else {
                                showToast("您已对该评论进行投票");
                            }
                        } else {
                            showToast("账号未登录，请登录后重试！");
                        }
                        commentPopWindow.dismiss();
                    }
                });
                TextView tvCommentReply = (TextView) view.findViewById(R.id.tv_comment_reply);
                tvCommentReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the popup, then opens the dialog with a hint naming this reply's
                        // author.
                        commentPopWindow.dismiss();
                        showReplyDialogFragment(list, position);
                    }
                });
                TextView tvCommentCopy = (TextView) view.findViewById(R.id.tv_comment_copy);
                tvCommentCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the text shown in the tapped view.
                        cm.setText(((TextView) textview).getText().toString());
                        showToast("已成功复制到剪贴板！");
                        commentPopWindow.dismiss();
                    }
                });
                // Focusable, so the popup takes touch and key events while it is open.
                commentPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // Measured with no size limit to get the natural size before the popup is shown.
                llPopComment.measure(w, h);

                llHeight = llPopComment.getMeasuredHeight();
                llWidth = llPopComment.getMeasuredWidth();
            }
        }
        commentPopWindow.setOutsideTouchable(true);
        // An empty background is set so that touches outside can dismiss the popup on platforms
        // that need a background for that.
        commentPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Centers the popup over the text and lifts it so its bottom sits at the text's vertical
        // middle. Example: text 900x120 and popup 600x150 give x = (900 - 600) / 2 = 150 and y =
        // -(60 + 150) = -210, measured from the text's bottom edge.
        commentPopWindow.showAsDropDown(textview, (textview.getWidth() - llWidth) / 2, -(textview.getHeight() / 2 + llHeight));
        // Dims the window while the popup is up; the dismiss listener restores full opacity.
        setBackgroundAlpha(0.7f);
        commentPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                commentPopWindow = null;
                setBackgroundAlpha(1.0f);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the share library can finish a share started through it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private int getWindowWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Full display width in pixels, used as the base for thumbnail sizes.
        return dm.widthPixels;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds to the nearest pixel. Example: 5dp at
        // density 2.75 gives 13.75 + 0.5 = 14.25, so 14px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @param bgAlpha 透明度
     *                <p/>
     *                成功显示的 PopupWindow，使其背景（后面）的控件变暗
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        // The dim-behind flag is added on every call; with alpha 1.0 the window is fully opaque
        // again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }

    // Ask InputMethodManager to toggle the keyboard after delayMillis milliseconds
    private void openKeyboard(Handler mHandler, int delayMillis) {
        // The runnable runs on the handler's thread after the delay; toggleSoftInput shows the
        // keyboard if it is hidden and hides it if it is shown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, delayMillis);
    }
}
