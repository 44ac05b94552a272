/*
 * Base fragment giving subclasses a shared title bar, pull-to-refresh bookkeeping and default
 * network callbacks. initView(View) binds the title-bar views and registers this fragment with
 * refresh_view when the layout has one. onRefresh and onLoadMore then set isDown or isUp, and the
 * next onSuccess or onFailure closes the active animation and clears both flags, so subclasses
 * that override those callbacks need to call super.
 */
package com.alrotia.zhuzhou.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.i.Init;
import com.alrotia.zhuzhou.http.AsyncHttpCallBack;
import com.alrotia.zhuzhou.util.ToastUtil;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 描述: Fragment基类，提供通用标题栏、下拉刷新/上拉加载状态和网络回调的默认处理
 */

public class BaseFragment extends Fragment implements Init, AsyncHttpCallBack, PullToRefreshLayout.OnRefreshListener {

    protected ImageView ivBack;
    protected TextView tvTitleLeft;
    protected TextView tvTitle;
    protected TextView tvBtn;
    protected ImageView ivBtn;
    protected ImageView ivTwoBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);    //强制隐藏键盘
        // Both flags are boxed Boolean fields with no initializer, so they must be set here before
        // onSuccess or onFailure unboxes them in their checks.
        isDown = false;
        isUp = false;
    }

    @Override
    public void initView() {   //默认空实现，子类按需重写

    }

    //通用的标题栏
    @Override
    public void initView(View view) {
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        tvBtn = (TextView) view.findViewById(R.id.tvBtn);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitleLeft = (TextView) view.findViewById(R.id.tvTitleLeft);
        ivBtn = (ImageView) view.findViewById(R.id.ivBtn);
        ivTwoBtn = (ImageView) view.findViewById(R.id.ivTwoBtn);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonConstants.stopKeyboard(getActivity());
                getActivity().onBackPressed();
            }
        });
        // The refresh view is optional: layouts without it leave refresh_view null, and onSuccess
        // and onFailure check for that before using it.
        refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        if (refresh_view!=null) {
            System.out.println("初始化事件");
            refresh_view.setOnRefreshListener(this);
        }else {
            System.out.println("refresh_view 为null");
        }
    }

    @Override
    public void initData() {  //默认空实现，子类按需重写

    }



    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {

        // Only a pull-up finishes load-more; this success path passes 0, where onFailure passes 1.
        if (isUp&&refresh_view!=null) {
            refresh_view.loadmoreFinish(0);
        }

        if (isDown&&refresh_view!=null) {
            refresh_view.refreshFinish(0);
        }

        // Clearing both flags keeps a later response that no pull started from finishing an
        // animation again.
        isDown = false;
        isUp = false;
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        if (isUp&&refresh_view!=null) {
            refresh_view.loadmoreFinish(1);
        }

        if (isDown&&refresh_view!=null) {
            refresh_view.refreshFinish(1);
        }

        showToast("网络连接失败！");
        isDown = false;
        isUp = false;
    }

    /**
     * 跳转,无携带数据
     */
    protected void intent2Activity(Class<? extends Activity> tarActivity) {
        Intent intent = new Intent(getActivity(), tarActivity);
        startActivity(intent);
    }

    /**
     * 跳转，携带数据
     */
    protected void intent2Activity(Class<? extends Activity> tarActivity, int index) {
        Intent intent = new Intent(getActivity(), tarActivity);
        // The started activity reads the index under the "CurrentItem" extra key.
        intent.putExtra("CurrentItem", index);
        startActivity(intent);
    }

    /**
     * 获取当前时间，格式 月-日 时:分
     */
    protected String getTime() {
        // A new formatter is built on each call; the output is two-digit month and day, then
        // 24-hour hours and minutes, with no year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return sdf.format(new Date());
    }

    //显示Toast
    protected void showToast(String msg){
        ToastUtil.showToast(getContext(),msg, Toast.LENGTH_SHORT);
    }

    //刷新
    protected PullToRefreshLayout refresh_view;
    protected Boolean isDown;     //下拉
    protected Boolean isUp;       //上拉
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {    //下拉
        // This only records the gesture; a subclass must start the request, and that request's
        // callback later ends the animation.
        isDown=true;
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) { //上拉
        isUp=true;
    }
}
