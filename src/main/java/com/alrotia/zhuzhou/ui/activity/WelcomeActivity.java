/*
 * Shows the launch screen and decides where the user goes next. Without a network it goes straight
 * to TabActivity. Otherwise a stored first-login flag chooses between fetching guide pages (flag
 * 0) and fetching a splash image, and onSuccess handles each reply by its what code. Guide images
 * fill a ViewPager whose last page offers a next button that sets the flag to 1. The splash image
 * starts a one-second Timer that counts time down from 3 and opens TabActivity at zero unless the
 * user skips or taps the image.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.Figure;
import com.alrotia.zhuzhou.model.Guide;
import com.alrotia.zhuzhou.ui.fragment.tab.TabActivity;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;
import com.alrotia.zhuzhou.util.PreferencesUtil;
import com.alrotia.zhuzhou.widget.view.CircleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @Bind(R.id.viewpage)
    ViewPager viewPage;
    @Bind(R.id.indicator)
    CircleIndicator indicator;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.rl_guide)
    RelativeLayout rlGuide;
    @Bind(R.id.img_visualize)
    ImageView imgVisualize;
    @Bind(R.id.rl_visualize)
    FrameLayout rlVisualize;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.rl_skip)
    RelativeLayout rlSkip;
    /**
     * Entries from the last guide reply; entries with an empty img get no page.
     */
    private List<Guide.DataEntity> dataEntityList;
    private List<ImageView> imgList;
    /**
     * Seconds left on the splash countdown, shown as "3s" by initView and lowered by one on each
     * timer tick.
     */
    private int time = 3;
    /**
     * A cancelled Timer accepts no new tasks, so cancelling it ends the countdown for good.
     */
    private Timer timer = new Timer();
    /**
     * First splash entry; it is set when the splash image is shown and handed to the detail screen
     * when that image is tapped.
     */
    private Figure.DataEntity dataEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. initView reads tvTime, so it must come after binding.
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvTime.setText(time+"s");
    }

    @Override
    public void initData() {
        if(CommonConstants.isNetworkAvailable(this)){
            // 0 means the guide has not been finished. Tapping next stores 1, so later launches
            // fetch the splash image instead.
            if(PreferencesUtil.getKeyFirstLogin() == 0){
                // Created only on this path; the guide branch of onSuccess fills it and
                // onPageSelected reads its size.
                imgList = new ArrayList<ImageView>();
                AsyncHttpRequest.getGuide(this);
            }else {
                AsyncHttpRequest.getFigure(this);
            }
        }else {
            startAcByTab();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        // A failed request of either kind skips straight to the main tabs, the same as
        // startAcByTab.
        startActivity(new Intent(this, TabActivity.class));
        finish();
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        // Parsed only to read the shared code field; a code other than "0" sends the user to the
        // tabs for both request kinds.
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
        // 1: guide pages request
        if(1 == what){
            if("0".equals(baseObject.getCode())) {
                Guide guide = JSON.parseObject(response.toString(), Guide.class);
                dataEntityList = guide.getData();
                // Cleared so a repeated reply does not append a second set of pages.
                imgList.clear();
                if (dataEntityList != null && dataEntityList.size() > 0) {
                    for (Guide.DataEntity dataEntity : dataEntityList) {
                        if(!TextUtils.isEmpty(dataEntity.getImg())){
                            ImageView imageView = new ImageView(this);
                            ImageLoaderUtils.displayImage(dataEntity.getImg(), imageView,0,null);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imgList.add(imageView);
                        }
                    }
                    // Example: three usable images give three pages with the dot indicator shown,
                    // and next appears only on the last page through onPageSelected. With one
                    // image the indicator is hidden and next is shown at once, since the pager
                    // does not report selection of its first page.
                    if (imgList.size() > 1) {
                        MyPageAdapter adapter = new MyPageAdapter(imgList);
                        viewPage.setAdapter(adapter);
                        indicator.setViewPager(viewPage);
                        viewPage.setOnPageChangeListener(this);
                        // The guide views change visibility only after 3000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewPage.setVisibility(View.VISIBLE);
                                indicator.setVisibility(View.VISIBLE);
                                rlGuide.setVisibility(View.VISIBLE);
                            }
                        },3000);
                    } else if (imgList.size() > 0 && imgList.size() <= 1) {
                        MyPageAdapter adapter = new MyPageAdapter(imgList);
                        viewPage.setAdapter(adapter);
                        indicator.setViewPager(viewPage);
                        viewPage.setOnPageChangeListener(this);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewPage.setVisibility(View.VISIBLE);
                                indicator.setVisibility(View.GONE);
                                tvNext.setVisibility(View.VISIBLE);
                                rlGuide.setVisibility(View.VISIBLE);
                            }
                        },3000);
                    } else {
                        // Entries existed but none had an image, so there is no page to show.
                        startAcByTab();
                    }
                } else {
                    startAcByTab();
                }
            }else{
                startAcByTab();
            }
        }

        // 170001: splash figure request
        if (AsyncHttpConfig.WHAT_170001 == what) {
            if("0".equals(baseObject.getCode())){
                Figure figure = JSON.parseObject(response.toString(), Figure.class);
                final List<Figure.DataEntity> figureList = figure.getData() ;
                if(figureList != null && figureList.size()>0){
                    // Waits one second, then shows only the first entry even when more arrive.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dataEntity = figureList.get(0);
                            rlVisualize.setVisibility(View.VISIBLE);
                            ImageLoaderUtils.displayImage(dataEntity.getUrl(), imgVisualize, 0,
                                    new ImageLoadingListener() {
                                        @Override
                                        public void onLoadingStarted(String imageUri, View view) {
                                        }

                                        @Override
                                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                            // A failed load would otherwise leave the user on this
                                            // screen with no countdown, so it leaves for the tabs.
                                            startAcByTab();
                                        }

                                        @Override
                                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                            // 闪屏已关闭（如按了返回键）时不再开始倒计时，onDestroy 会取消计时器
                                            if (isFinishing()) {
                                                return;
                                            }
                                            rlSkip.setVisibility(View.VISIBLE);
                                            // First tick after one second, then one each second:
                                            // time goes 3, 2, 1, 0, and at 0 the task opens the
                                            // tabs, about three seconds after the image loads.
                                            timer.schedule(task, 1000, 1000);
                                        }

                                        @Override
                                        public void onLoadingCancelled(String imageUri, View view) {
                                        }
                                    });
                        }
                    },1000);
                }else{
                    startAcByTab();
                }
            }else{
                startAcByTab();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The last page swaps the dots for the next button; any other page brings the dots back
        // and hides next again.
        if(position ==  imgList.size() - 1){
            tvNext.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.GONE);
        } else{
            indicator.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.tv_next, R.id.img_visualize, R.id.rl_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Storing 1 marks the guide as seen, so initData takes the splash path from then
                // on.
                PreferencesUtil.setKeyFirstLogin(1);
                startAcByTab();
                break;
            case R.id.img_visualize:
                Intent detailIntent = new Intent(this, FigureInfoDetailsActivity.class);
                detailIntent.putExtra("Figure.DataEntity", dataEntity);
                Intent tabIntent = new Intent(WelcomeActivity.this, TabActivity.class);
                // The last intent ends up on top, so the details open over the tabs and going back
                // from them lands on the tabs.
                Intent[] intents = {tabIntent, detailIntent};
                PendingIntent mPendingIntent = PendingIntent.getActivities(this, 0, intents, 0);
                try {
                    mPendingIntent.send();
                    // The countdown and this screen end only after a successful send. On
                    // CanceledException the trace is printed and the user stays here with the
                    // timer still running.
                    timer.cancel();
                    finish();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_skip:
                // Stops further ticks so the countdown cannot open the tabs a second time;
                // onDestroy then cancels the timer itself.
                task.cancel();
                startAcByTab();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // 离开闪屏（返回键、跳过、下一步等）时停止倒计时，以免之后再打开主页
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Finishing means going back from the tabs does not return to the welcome screen.
     */
    private void startAcByTab(){
        startActivity(new Intent(this, TabActivity.class));
        finish();
    }

    /**
     * Each page object is the prebuilt view itself, so isViewFromObject compares by identity and
     * destroyItem removes the object as a view.
     */
    class MyPageAdapter extends PagerAdapter {

        private List<ImageView> list;

        public MyPageAdapter(List<ImageView> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the stored view for its position; destroyItem detaches it before the pager
            // can add it again.
            ImageView imageView = list.get(position);
            container.addView(imageView);
            return imageView;
        }
    }

    /**
     * Runs on the timer's own thread, so the countdown and the screen change are posted to the UI
     * thread, where views may be changed.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    time--;
                    tvTime.setText(time+"s");
                    if(time <= 0){
                        // Cancelling at zero stops later ticks from counting below zero or opening
                        // the tabs again.
                        timer.cancel();
                        startAcByTab();
                    }
                }
            });
        }
    };
}
