/*
 * Base for the app's activities: onCreate registers each instance in the shared static
 * activityList and onDestroy removes it, so exitSystem can finish every live one. After
 * setContentView a subclass calls initView to bind the common title bar and the optional
 * pull-to-refresh layout. The pull gestures only raise isDown or isUp. The next onSuccess or
 * onFailure from AsyncHttp closes the matching spinner with result 0 or 1 and clears both flags.
 */
package com.alrotia.zhuzhou.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述: Activity基类，提供通用标题栏、下拉刷新/上拉加载状态、网络回调的默认处理和Activity栈管理
 * （BaseFragment 的 Activity 版本）
 */

public class BaseActivity extends FragmentActivity implements Init, AsyncHttpCallBack, PullToRefreshLayout.OnRefreshListener {

    // 当前创建的Activity的类名，用于日志
    public static String TAG = "BaseActivity";

    // 已打开的Activity，exitSystem时全部关闭
    private static List<Activity> activityList = new ArrayList<Activity>();

    protected ImageView ivBack;
    protected TextView tvTitleLeft;
    protected TextView tvTitle;
    protected TextView tvBtn;
    protected ImageView ivBtn;
    protected ImageView ivTwoBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);    //强制隐藏键盘
        // TAG is static, so it ends up holding the simple name of the most recently created
        // activity, not of this one.
        TAG = getClass().getSimpleName();
        activityList.add(this);
        // Both flags start false so that a network callback arriving before any gesture finishes
        // no spinner.
        isDown = false;
        isUp = false;
    }

    @Override
    protected void onDestroy() {
        activityList.remove(this);
        super.onDestroy();
    }

    //通用的标题栏，setContentView之后调用
    @Override
    public void initView() {
        // ivBack is used below without a null check, so the layout set before this call must
        // contain R.id.ivBack; the other title views may be null.
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvBtn = (TextView) findViewById(R.id.tvBtn);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitleLeft = (TextView) findViewById(R.id.tvTitleLeft);
        ivBtn = (ImageView) findViewById(R.id.ivBtn);
        ivTwoBtn = (ImageView) findViewById(R.id.ivTwoBtn);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonConstants.stopKeyboard(BaseActivity.this);
                finish();
            }
        });
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // refresh_view is optional; a page without R.id.refresh_view gets no listener and its
        // flags stay false.
        if (refresh_view != null) {
            refresh_view.setOnRefreshListener(this);
        }
    }

    @Override
    public void initView(View view) {   //Activity不使用，标题栏在initView()中查找

    }

    @Override
    public void initData() {  //默认空实现，子类按需重写

    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {

        // The first callback after a gesture finishes its spinner whatever its what code, with 0
        // here and 1 in onFailure. Subclasses that override these callbacks keep this state right
        // only by calling super.
        if (isUp && refresh_view != null) {
            refresh_view.loadmoreFinish(0);
        }

        if (isDown && refresh_view != null) {
            refresh_view.refreshFinish(0);
        }

        isDown = false;
        isUp = false;
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        if (isUp && refresh_view != null) {
            refresh_view.loadmoreFinish(1);
        }

        if (isDown && refresh_view != null) {
            refresh_view.refreshFinish(1);
        }

        showToast("网络连接失败！");
        isDown = false;
        isUp = false;
    }

    /**
     * 跳转，携带数据（目标页面通过 "index" 读取）
     */
    protected void intent2Activity(Class<? extends Activity> tarActivity, String index) {
        Intent intent = new Intent(this, tarActivity);
        intent.putExtra("index", index);
        startActivity(intent);
    }

    //显示Toast
    protected void showToast(String msg) {
        ToastUtil.showToast(this, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 从Activity栈中移除
     */
    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 退出程序：关闭所有打开的Activity
     */
    public void exitSystem() {
        // Iterates over a copy so that removals from activityList during the loop cannot disturb
        // the iteration; activities that are already finishing are skipped.
        for (Activity activity : new ArrayList<Activity>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Empties the list at once instead of waiting for each onDestroy to remove its own entry.
        activityList.clear();
    }

    //刷新
    protected PullToRefreshLayout refresh_view;
    /**
     * Boxed Booleans are unboxed in onSuccess and onFailure, so they must be set, as onCreate
     * does, before any callback runs.
     */
    protected Boolean isDown;     //下拉
    protected Boolean isUp;       //上拉

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {    //下拉
        // Only raises the flag; refreshFinish is called later from onSuccess or onFailure.
        isDown = true;
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) { //上拉
        isUp = true;
    }
}
