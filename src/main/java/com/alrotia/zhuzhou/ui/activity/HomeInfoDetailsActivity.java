/*
 * Shows the detail page of one housing listing, titled by the "type" intent extra (0 to 3). The
 * header is filled first from the HomeInfo entry passed in the intent, then overwritten by the
 * detail response. onCreate runs initView, then initData; initData fills the header from the
 * entry, which sets informationId, and only then sends the detail request and the first reply-page
 * request. Results come back through onSuccess, keyed by request code: the detail branch refreshes
 * the fields and starts an image carousel, where a single-thread scheduler posts ticks to a
 * main-thread Handler. The reply branches fill or reload the paged comment list.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpCallBack;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.HomeInfoDetails;
import com.alrotia.zhuzhou.model.HomeInfoList;
import com.alrotia.zhuzhou.model.ReplyList;
import com.alrotia.zhuzhou.ui.adapter.NewsReplyAdapter;
import com.alrotia.zhuzhou.ui.popwindow.SharePopupWindow;
import com.alrotia.zhuzhou.ui.tools.Util;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;
import com.alrotia.zhuzhou.util.ShareOnClickListener;
import com.alrotia.zhuzhou.util.UserManager;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToRefreshLayout;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableScrollView;
import com.alrotia.zhuzhou.widget.view.CircleIndicator;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/*
 * 房产发布模块：宜居荷塘，公租房，廉租房，商品房等详情页面
 * */
public class HomeInfoDetailsActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Created in the instance initializer, so it is bound to the Looper of the thread that
     * constructs the activity, the main thread. ScrollTask posts to it from the scheduler thread,
     * so each page change is applied on the UI thread.
     */
    private Handler handler;
    private LinearLayout input_layout;
    private PullableScrollView pullScrollView;
    private MyListView listView;
    private ImageView ivUp,ivDown,iv_tel;
    private TextView btnPost,supports_tv,decorate_tv,direction_tv,floor_tv,area_tv,house_type_tv,totalPrice_tv,unitPrice_tv,postTime_tv,viewNum_tv,title_tv,tvUp,tvDown;
//    直接传进来的
    private HomeInfoList.DataEntity homeInfo;
//    网络请求回来的
    private HomeInfoDetails homeInfoDetails;
    private EditText edt_Content;
    /**
     * Taken from the intent entry in setHomeInfo. Every request in this class sends it, so
     * setHomeInfo must run before any of them.
     */
    private String informationId;

    /**
     * Holds one pre-built view per entry of imageUrlList, in the same order. MyAdapter hands these
     * out instead of creating views.
     */
    private List<ImageView> imageViews; // 滑动的图片集合
    private List<String> imageUrlList;// 图片地址
    private CircleIndicator indicator;// 小圆点

    /**
     * Written by ScrollTask on the scheduler thread and by MyPageChangeListener on the UI thread,
     * and read by the Handler.
     */
    private int currentItem = 0; // 当前图片的索引号
    private ViewPager adViewPager;
    /**
     * Null until images load. startViewPage replaces it with a fresh executor on each call, and
     * onStop shuts it down.
     */
    private ScheduledExecutorService scheduledExecutorService;

    private List<ReplyList.DataEntity.DataEntitys> list;
    private NewsReplyAdapter adapter;
    /**
     * Zero-based page index for the reply list. onRefresh and a successful comment reset it to 0,
     * and onLoadMore advances it.
     */
    private int PAGE_NO = 0;
    private int PAGE_SIZE = 10;

    private String umTitle,umContent,umUrlImage;
    private SharePopupWindow popWindow;
    private ShareOnClickListener shareOnClickListener;

    /**
     * Matched only in onRequestPermissionsResult, to recognise the CALL_PHONE request.
     */
    private static int CALL_PHONE_REQUEST_CODE = 1101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_info_details);
        // initView must run first, because initData writes into the views it looks up.
        initView();
        initData();
    }

    @Override
    public void initView(){
        super.initView();
        input_layout= (LinearLayout) findViewById(R.id.input_layout);
        edt_Content= (EditText) findViewById(R.id.edt_Content);
        btnPost= (TextView) findViewById(R.id.btnPost);
        btnPost.setOnClickListener(this);
        ivBtn.setImageResource(R.mipmap.icon_share);
        ivBtn.setOnClickListener(this);
        pullScrollView= (PullableScrollView) findViewById(R.id.pullScrollView);
        // The detail header is inflated on its own and appended to the pull-to-refresh scroll
        // view. All the field views below are therefore looked up on this view, not on the
        // activity.
        View view= LayoutInflater.from(this).inflate(R.layout.home_info_details,null);
        title_tv= (TextView) view.findViewById(R.id.title_tv);
        postTime_tv= (TextView) view.findViewById(R.id.postTime_tv);
        viewNum_tv= (TextView) view.findViewById(R.id.viewNum_tv);
        totalPrice_tv= (TextView) view.findViewById(R.id.totalPrice_tv);
        unitPrice_tv= (TextView) view.findViewById(R.id.unitPrice_tv);
        house_type_tv= (TextView) view.findViewById(R.id.house_type_tv);
        area_tv= (TextView) view.findViewById(R.id.area_tv);
        direction_tv= (TextView) view.findViewById(R.id.direction_tv);
        floor_tv= (TextView) view.findViewById(R.id.floor_tv);
        decorate_tv= (TextView) view.findViewById(R.id.decorate_tv);
        supports_tv= (TextView) view.findViewById(R.id.supports_tv);
        tvUp= (TextView) view.findViewById(R.id.tvUp);
        tvDown= (TextView) view.findViewById(R.id.tvDown);
        ivUp= (ImageView) view.findViewById(R.id.ivUp);
        ivDown= (ImageView) view.findViewById(R.id.ivDown);
        iv_tel= (ImageView) view.findViewById(R.id.iv_tel);
        // Stays hidden until the detail response carries a phone number; INVISIBLE keeps its space
        // in the layout.
        iv_tel.setVisibility(View.INVISIBLE);
        listView= (MyListView) view.findViewById(R.id.listView);
        adViewPager= (ViewPager) view.findViewById(R.id.vp);
        indicator = (CircleIndicator) view.findViewById(R.id.indicator);
        iv_tel.setOnClickListener(this);
        ivUp.setOnClickListener(this);
        ivDown.setOnClickListener(this);
        pullScrollView.addView(view);
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to 0 when the extra is absent, which gives the first title. Values outside 0 to
        // 3 leave the title unchanged.
        int type=getIntent().getIntExtra("type",0);
        homeInfo= (HomeInfoList.DataEntity) getIntent().getSerializableExtra("HomeInfo");

        switch (type){
            case  0:
                tvTitle.setText("宜居荷塘");
                break;
            case  1:
                tvTitle.setText("公租房");
                break;
            case  2:
                tvTitle.setText("廉租房");
                break;
            case  3:
                tvTitle.setText("商品房");
                break;
            default:
                break;
        }
        // The same list instance goes to the adapter, so later clear or addAll calls followed by
        // notifyDataSetChanged update the view.
        list=new ArrayList<ReplyList.DataEntity.DataEntitys>();
        adapter=new NewsReplyAdapter(list,this);
        listView.setAdapter(adapter);
        imageViews = new ArrayList<ImageView>();
        // Must come before the two requests, because it sets the informationId they send.
        setHomeInfo(homeInfo);
//      首页列表里带进来的数据
        AsyncHttpRequest.getYijuHetangDetails(informationId,UserManager.getInstance(this).getLoginStatus()?UserManager.getInstance(this).getLastUserInfo().getLog_verify_code():"",this);
        AsyncHttpRequest.getPeopleAndPolicyList(informationId,PAGE_NO,PAGE_SIZE,this);
    }

    /**
     * Fills the header from the list entry so the page shows content before the detail response
     * arrives; empty fields fall back to "" or "--". The counts start at "0", which the vote
     * callbacks later parse as numbers. The first "|"-separated picture becomes the share image,
     * e.g. "a.jpg|b.jpg" gives "a.jpg". The share title is copied from title_tv here and is not
     * updated afterwards, so it keeps the intent title.
     */
    private void setHomeInfo(HomeInfoList.DataEntity homeInfo) {
        informationId=homeInfo.getInformation_id();
        title_tv.setText(TextUtils.isEmpty(homeInfo.getTitle())?"":homeInfo.getTitle());
        postTime_tv.setText(TextUtils.isEmpty(homeInfo.getPublishTime())?"":(Util.getDateYmd(homeInfo.getPublishTime())));
        totalPrice_tv.setText(TextUtils.isEmpty(homeInfo.getTotal_price())?"--(--㎡/元)":homeInfo.getTotal_price());
        house_type_tv.setText("户型："+(TextUtils.isEmpty(homeInfo.getHouse_type())?"--":homeInfo.getHouse_type()));
        area_tv.setText("建筑面积："+(TextUtils.isEmpty(homeInfo.getArea())?"--":homeInfo.getArea()));
        floor_tv.setText("楼层："+(TextUtils.isEmpty(homeInfo.getFloor())?"--":homeInfo.getFloor()));
        direction_tv.setText("朝向："+(TextUtils.isEmpty(homeInfo.getDirection())?"--":homeInfo.getDirection()));
        decorate_tv.setText("装修："+(TextUtils.isEmpty(homeInfo.getDecorate())?"--":homeInfo.getDecorate()));
        supports_tv.setText("配套设施："+(TextUtils.isEmpty(homeInfo.getSupports())?"--":homeInfo.getSupports()));
        tvUp.setText("0");
        tvDown.setText("0");
        viewNum_tv.setText("0");

        if(TextUtils.isEmpty(homeInfo.getPicture())){
            umUrlImage="";
        }else {
            // split takes a regex, so the bar is escaped; a bare "|" would match the empty string
            // instead.
            umUrlImage=homeInfo.getPicture().split("\\|")[0];
        }
        umTitle=title_tv.getText().toString();
        umContent=homeInfo.getIntroduce()+homeInfo.getPreferential();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The page number is reset and the list cleared before the request, so the 70002 handler's
        // addAll starts from an empty list. The list view is told at once.
        PAGE_NO=0;
        list.clear();
        adapter.notifyDataSetChanged();
        AsyncHttpRequest.getPeopleAndPolicyList(informationId,PAGE_NO,PAGE_SIZE,this);
        super.onRefresh(pullToRefreshLayout);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        super.onLoadMore(pullToRefreshLayout);
        // The page number advances before the request; the results are appended to the list in
        // onSuccess, and onFailure takes the page back.
        PAGE_NO++;
        AsyncHttpRequest.getPeopleAndPolicyList(informationId,PAGE_NO,PAGE_SIZE,this);
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        // 上拉加载评论失败时退回页码，下次加载仍请求这一页
        if (AsyncHttpConfig.WHAT_70002 == what && isUp) {
            PAGE_NO--;
        }
        super.onFailure(what, statusCode, errorResponse);
    }

    /**
     * Dispatches by request code to three independent branches, each parsing the raw response
     * again into its own model. The base handling runs first.
     */
    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        final BaseObject baseObject=JSON.parseObject(response.toString(),BaseObject.class);
        final String code=baseObject.getCode();
        if(AsyncHttpConfig.WHAT_100005==what&&"0".equals(baseObject.getCode()))
        {
            // Detail fields are applied only when getData() has a length above 5. Otherwise the
            // intent values stay and the input bar keeps its current visibility.
            if(baseObject.getData().length()>5){
                input_layout.setVisibility(View.VISIBLE);
                // Every field below reads element 0 of the detail data and uses the same fallbacks
                // as setHomeInfo.
                homeInfoDetails=JSON.parseObject(response.toString(),HomeInfoDetails.class);
                tvUp.setText(TextUtils.isEmpty(homeInfoDetails.getData().get(0).getVoteUp())?"0":homeInfoDetails.getData().get(0).getVoteUp());
                tvDown.setText(TextUtils.isEmpty(homeInfoDetails.getData().get(0).getVoteDown())?"0":homeInfoDetails.getData().get(0).getVoteDown());
                viewNum_tv.setText(TextUtils.isEmpty(homeInfoDetails.getData().get(0).getViewNum())?"0":homeInfoDetails.getData().get(0).getViewNum());
                title_tv.setText(TextUtils.isEmpty(homeInfoDetails.getData().get(0).getTitle())?"":homeInfoDetails.getData().get(0).getTitle());
                postTime_tv.setText(TextUtils.isEmpty(homeInfoDetails.getData().get(0).getPublishTime())?"":Util.getDateYmd(homeInfoDetails.getData().get(0).getPublishTime()));
                totalPrice_tv.setText(TextUtils.isEmpty(homeInfoDetails.getData().get(0).getTotal_price())?"--(--㎡/元)":homeInfoDetails.getData().get(0).getTotal_price());
                house_type_tv.setText("户型："+(TextUtils.isEmpty(homeInfoDetails.getData().get(0).getHouse_type())?"--":homeInfoDetails.getData().get(0).getHouse_type()));
                area_tv.setText("建筑面积："+(TextUtils.isEmpty(homeInfoDetails.getData().get(0).getArea())?"--":homeInfoDetails.getData().get(0).getArea()));
                floor_tv.setText("楼层："+(TextUtils.isEmpty(homeInfoDetails.getData().get(0).getFloor())?"--":homeInfoDetails.getData().get(0).getFloor()));
                direction_tv.setText("朝向："+(TextUtils.isEmpty(homeInfoDetails.getData().get(0).getDirection())?"--":homeInfoDetails.getData().get(0).getDirection()));
                decorate_tv.setText("装修："+(TextUtils.isEmpty(homeInfoDetails.getData().get(0).getDecorate())?"--":homeInfoDetails.getData().get(0).getDecorate()));
                supports_tv.setText("配套设施："+(TextUtils.isEmpty(homeInfoDetails.getData().get(0).getSupports())?"--":homeInfoDetails.getData().get(0).getSupports()));
                if(!TextUtils.isEmpty(homeInfoDetails.getData().get(0).getTel())){
                    iv_tel.setVisibility(View.VISIBLE);
                }else {
                    iv_tel.setVisibility(View.INVISIBLE);
                }
                // "1" marks the up icon and "-1" the down icon, matching the values the vote
                // buttons send. Any other value leaves both icons as they are.
                if(homeInfoDetails.getData().get(0).getIsVoted().equals("1")){
                    ivUp.setImageResource(R.mipmap.icon_up_select);
                }else if (homeInfoDetails.getData().get(0).getIsVoted().equals("-1")){
                    ivDown.setImageResource(R.mipmap.icon_down_select);
                }
            }
//            加载首页HomeInfo里的图片
            imageUrlList=new ArrayList<String>();
            if(!TextUtils.isEmpty(homeInfo.getPicture())){
                String[]imageUrlArray=homeInfo.getPicture().split("\\|");
                System.out.println("imageUrlArray.length=="+imageUrlArray.length);
                for (int i = 0; i < imageUrlArray.length; i++) {
                    // Only the first five slots are read, and empty ones are dropped. For example,
                    // "a||b|c|d|e" splits into six slots; the first five give a, "", b, c, d, and
                    // dropping the empty slot keeps a, b, c, d.
                    if(i<5){
                        if(!TextUtils.isEmpty(imageUrlArray[i])){
                            imageUrlList.add(imageUrlArray[i]);
                        }
                    }
                }

                // Builds one ImageView per kept URL, showing the logo as a placeholder while the
                // image loads.
                for (int i = 0; i < imageUrlList.size(); i++) {
                    ImageView iView = new ImageView(HomeInfoDetailsActivity.this);
                    ImageLoaderUtils.displayImage(imageUrlList.get(i),iView,R.mipmap.icon_logo,null);
                    iView.setScaleType(ImageView.ScaleType.CENTER_CROP);// 图片适应屏幕
                    imageViews.add(iView);
                }

                if (adViewPager != null) {
                    adViewPager.setAdapter(new MyAdapter());// 设置填充ViewPager页面的适配器
                    indicator.setViewPager(adViewPager);
                    // 设置一个监听器，当ViewPager中的页面改变时调用
                    adViewPager.setOnPageChangeListener(new MyPageChangeListener());
                    // Auto-scroll is started only here, so a listing without pictures never
                    // creates the executor.
                    startViewPage();
                } else {
                    Log.e(TAG,"adViewPager==null");
                }
            }
        }

        // Appends one page of replies; an empty page adds nothing.
        if(AsyncHttpConfig.WHAT_70002==what&&"0".equals(code)){
//            加载评论列表
            ReplyList replyList=JSON.parseObject(response.toString(),ReplyList.class);
            if(replyList.getData().getData().size()>0){
                list.addAll(replyList.getData().getData());
                adapter.notifyDataSetChanged();
            }

        }

        // On code "0", hides the keyboard, clears the input and reloads the replies from page 0 so
        // the new comment shows in order. Any other code shows the server's message.
        if(AsyncHttpConfig.WHAT_70003==what){
            if("0".equals(baseObject.getCode())){
                /*回复成功后自动隐藏软键盘*/
                CommonConstants.stopKeyboard(this);
                showToast("评论成功");
                edt_Content.setText("");
                list.clear();
                adapter.notifyDataSetChanged();
                PAGE_NO=0;
                AsyncHttpRequest.getPeopleAndPolicyList(informationId,PAGE_NO,PAGE_SIZE,this);
            }else {
                showToast(""+baseObject.getMessage());
            }
        }

    }
    @Override
    protected void onStop() {
        super.onStop();
        // Stops the carousel while the page is not visible. onResume uses isShutdown to decide
        // whether to restart it.
        if (scheduledExecutorService !=null){
            scheduledExecutorService.shutdown();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only when a carousel existed and was stopped. A fresh executor replaces the old
        // one, since a shut-down executor cannot schedule new tasks.
        if(scheduledExecutorService !=null && scheduledExecutorService.isShutdown()){
            // 回到页面后重新开始轮播
            startViewPage();
        }
    }
    // 定义一个任务，用于定时切换图片
    private class ScrollTask implements Runnable {
        /**
         * Runs on the scheduler thread, and the index wraps: with 3 images, 2 becomes 0. The
         * message carries no data; the Handler reads currentItem itself.
         */
        public void run() {
            synchronized (adViewPager) {
                currentItem = (currentItem + 1) % imageViews.size();
                handler.obtainMessage().sendToTarget();// 通过Handler切换图片
            }
        }
    }
    // 当页面状态改变时调用
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Keeps currentItem in step with manual swipes, so the next tick continues from the page
         * the user chose.
         */
        public void onPageSelected(int position) {
            HomeInfoDetailsActivity.this.currentItem = position;
        }
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        public void onPageScrollStateChanged(int state) {
        }
    }
    // 填充ViewPager页面的适配器
    private class MyAdapter extends PagerAdapter {

        /**
         * Equals imageViews.size(), since exactly one view is built per URL.
         */
        public int getCount() {
            return imageUrlList.size();
        }

        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own keys, because instantiateItem returns the view itself.
            return view == object;
        }
        /**
         * Hands out the pre-built view rather than creating one; destroyItem removes it from the
         * pager again. Tapping the view opens ImageViewActivity with the whole URL list and the
         * tapped index.
         */
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = imageViews.get(position);
            ((ViewPager) container).addView(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(HomeInfoDetailsActivity.this,ImageViewActivity.class);
                    // ArrayList is Serializable, so the whole list travels as one extra.
                    intent.putExtra("data", (Serializable) imageUrlList);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
            return iv;
        }
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
        public void finishUpdate(View container) {}
        public void restoreState(Parcelable state, ClassLoader loader) {}
        public Parcelable saveState() {
            return null;
        }
        public void startUpdate(View container) {}
    }
    // 开始轮播图切换
    private void startViewPage() {
        // Creates a new single-thread executor on each call and runs one ScrollTask on it at a
        // fixed rate.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // 当Activity显示出来后，每3秒中切换一次图片显示
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 3, TimeUnit.SECONDS);
    }
    // 异步处理UI操作
    {
        handler = new Handler() {
        public void handleMessage(Message msg) {
            // Runs on the UI thread, where the pager may safely be changed.
            adViewPager.setCurrentItem(currentItem);// 切换当前显示的图片
            }
        };
    }
    /**
     * Handles taps on the share button, the post button, the phone icon and the two vote icons
     * registered in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBtn:
                CommonConstants.stopKeyboard(this);
                // Builds a popup only if none is showing. Dismissing clears the field, so the next
                // tap builds a new one from the current share texts.
                if (popWindow == null) {
                    popWindow = new SharePopupWindow(this);
                    shareOnClickListener=new ShareOnClickListener(umTitle,umContent,umUrlImage,popWindow,this);
                    popWindow.setOnShareItemClickListener(shareOnClickListener);
                    // Anchors the popup at the bottom centre of the view with id main.
                    popWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM
                            | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            popWindow = null;
                        }
                    });
                }
                break;
            case R.id.btnPost:
                if(UserManager.getInstance(this).getLoginStatus()){
                    // Emptiness is checked on the trimmed text, but the untrimmed text is sent.
                    // The result returns to onSuccess under the WHAT_70003 branch.
                    if(!TextUtils.isEmpty(edt_Content.getText().toString().trim())){
                        AsyncHttpRequest.postPeopleAndPolicyAnswer(informationId, UserManager.getInstance(this).getLastUserInfo().getLog_verify_code(), edt_Content.getText().toString(), this);
                    }else {
                        showToast("请输入评论内容！");
                    }
                }else {
                    showToast("请先登录!");
                }
                break;
            case R.id.iv_tel:
                applyTelPermission();
                break;
            case R.id.ivUp:
                if(UserManager.getInstance(this).getLoginStatus()){
                    // Uses its own callback rather than the activity, so this response never
                    // reaches onSuccess above. On code "0" the shown count is parsed and raised by
                    // one, e.g. "12" becomes "13", and the icon is marked; failures are ignored.
                    AsyncHttpRequest.getPeopleAndPolicyZanAndCai(informationId, UserManager.getInstance(this).getLastUserInfo().getLog_verify_code(), 1,new AsyncHttpCallBack() {
                        @Override
                        public void onSuccess(int what, int statusCode, JSONObject response) {
                            BaseObject baseObject=JSON.parseObject(response.toString(),BaseObject.class);
                            if(AsyncHttpConfig.WHAT_70004==what){
                                if("0".equals(baseObject.getCode())){
                                    int up=Integer.parseInt(tvUp.getText().toString().trim());
                                    up +=1;
                                    tvUp.setText(up+"");
                                    ivUp.setImageResource(R.mipmap.icon_up_select);
                                }else {
                                    showToast(baseObject.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(int what, int statusCode, JSONObject errorResponse) {

                        }
                    });
                }else {
                    showToast("请先登录!");
                }
                break;
            case R.id.ivDown:
                if(UserManager.getInstance(this).getLoginStatus()){
                    // Works like the up-vote but sends -1 and updates the down count and icon.
                    AsyncHttpRequest.getPeopleAndPolicyZanAndCai(informationId, UserManager.getInstance(this).getLastUserInfo().getLog_verify_code(), -1,new AsyncHttpCallBack() {
                        @Override
                        public void onSuccess(int what, int statusCode, JSONObject response) {
                            BaseObject baseObject=JSON.parseObject(response.toString(),BaseObject.class);
                            if(AsyncHttpConfig.WHAT_70004==what){
                                if("0".equals(baseObject.getCode())){
                                    int down=Integer.parseInt(tvDown.getText().toString().trim());
                                    down +=1;
                                    tvDown.setText(down+"");
                                    ivDown.setImageResource(R.mipmap.icon_down_select);
                                }else {
                                    showToast(baseObject.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(int what, int statusCode, JSONObject errorResponse) {

                        }
                    });
                }else {
                    showToast("请先登录!");
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the Umeng share API so it can complete the flows it
        // launched.
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
    }


    /*申请电话权限*/
    private void applyTelPermission() {
        // requestPermissions is asynchronous. When the permission is not yet granted, the call is
        // placed later from onRequestPermissionsResult; otherwise it is placed at once. The number
        // comes from element 0 of the detail data.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                    CALL_PHONE_REQUEST_CODE);
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)){
                /*do nothing*/
            }

        } else {
            //执行下一步打电话
            callPhone(homeInfoDetails.getData().get(0).getTel());
        }
    }


    /**
     * ACTION_CALL dials directly without a confirmation screen and needs CALL_PHONE, which is why
     * callers check that permission first.
     */
    private void callPhone(String tel){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + tel));
        startActivity(intent);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Walks the returned permissions alongside grantResults by index. Only CALL_PHONE is acted
        // on, and every result other than granted shows the same toast.
        if (requestCode == CALL_PHONE_REQUEST_CODE) {
            for (int index = 0; index < permissions.length; index++) {
                switch (permissions[index]) {
                    case Manifest.permission.CALL_PHONE:
                        if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {

                            callPhone(homeInfoDetails.getData().get(0).getTel());
                        } else if (grantResults[index] == PackageManager.PERMISSION_DENIED) {

                            showToast("应用没有获取拨打电话权限，请授权！");

                        } else {

                            showToast("应用没有获取拨打电话权限，请授权！");
                        }
                        break;

                    default:
                        break;
                }

            }
        }
    }

}
