/*
 * Hosts a three-tab loan calculator: three radio buttons above a ViewPager that holds business,
 * provident fund and combined loan pages, plus an underline image that slides under the selected
 * tab. Both taps and swipes end up in move, which animates the underline from curPosition to the
 * new index. curPosition is updated right after each move, so the next animation starts where the
 * last one ended. The selected index is also saved through PreferencesUtil so onResume can put the
 * underline back, and onDestroy resets it to 0.
 */
package com.alrotia.zhuzhou.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseFragment;
import com.alrotia.zhuzhou.ui.tools.houseloan.BusinessLoanFragment;
import com.alrotia.zhuzhou.ui.tools.houseloan.ComposeLoanFragment;
import com.alrotia.zhuzhou.ui.tools.houseloan.StateLoanFragment;
import com.alrotia.zhuzhou.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class HouseLoanFragment extends BaseFragment implements
        View.OnClickListener {

    public static String[] businessRepayTypes = {"等额本息", "等额本金"};
    /**
     * There are thirty labels, and index i stands for i + 1 years of 12 periods each. For example,
     * index 19 reads 20 years, or 240 periods.
     */
    public static String[] businessRepayTimes = {"1年(12)期", "2年(24)期", "3年(36)期",
            "4年(48)期", "5年(60)期", "6年(72)期", "7年(84)期", "8年(96)期",
            "9年(108)期", "10年(120)期", "11年(132)期", "12年(144)期", "13年(156)期",
            "14年(168)期", "15年(180)期", "16年(192)期", "17年(204)期", "18年(216)期",
            "19年(228)期", "20年(240)期",
            "21年(252)期", "22年(264)期", "23年(276)期", "24年(288)期", "25年(300)期",
            "26年(312)期", "27年(324)期", "28年(336)期", "29年(348)期", "30年(360)期"
    };
    public static String[] businessLoanRateChoices = {"基准利率", "首套房优惠(15%)利率",
            "首套房优惠(30%)利率", "第二套房上浮(10%)利率", "自定义利率"};
    /**
     * This array holds four values against the five labels above, so the last label, 自定义利率, has no
     * value here.
     */
    public static double[] businessLoanRateChoicesDouble = {0.0655, 0.0557,
            0.0459, 0.0721};
    // 当前滑动的位置
    private int curPosition;
    // 底部
    private ViewPager flContent;
    // RadioGroup
    private RadioGroup radioGroup_cccwt;
    // 三个按钮:商业贷款、公积金贷款、组合贷款
    private RadioButton radio_ask_ask, radio_ask_policy, radio_ask_interactive;
    // 滑动的下划线
    private ImageView underline;
    // 屏幕宽度
    private float screenWidth;
    // fragment集合
    private List<Fragment> lists;
    private View view;
    /**
     * The adapter is created in initData over lists and cleared in onDestroy together with view.
     */
    MyAdapter adapter;

    @Override
    public void onDestroy() {
        view = null;
        adapter = null;
        // Resetting the stored index to 0 makes the next instance's onResume start the underline
        // on the first tab. HouseTaxFragment reads and writes the same stored index through the
        // same PreferencesUtil calls.
        PreferencesUtil.setXiaBiao(0);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_houseloan, container, false);
        // initView runs before initData, because initData needs the views and the page list that
        // initView sets up.
        this.initView(view);
        this.initData();
        return view;
    }

    @Override
    public void initView(View view) {
        // The pages must exist before initData, because its adapter serves fragments straight from
        // lists.
        this.initPager();// 加载数据
        radio_ask_ask = (RadioButton) view.findViewById(R.id.radio_ask_ask);
        radio_ask_policy = (RadioButton) view
                .findViewById(R.id.radio_ask_policy);
        radio_ask_interactive = (RadioButton) view
                .findViewById(R.id.radio_ask_interactive);
        radioGroup_cccwt = (RadioGroup) view
                .findViewById(R.id.radioGroup_cccwt);
        flContent = (ViewPager) view.findViewById(R.id.flContent);
        underline = (ImageView) view.findViewById(R.id.img);
    }

    @Override
    public void initData() {
        super.initData();
        flContent.addOnPageChangeListener(new ViewPagerChangeListener());
        adapter = new MyAdapter(getChildFragmentManager());
        flContent.setAdapter(adapter);
        radio_ask_ask.setText("商业贷款");
        radio_ask_policy.setText("公积金贷款");
        radio_ask_interactive.setText("组合贷款");
        radio_ask_ask.setOnClickListener(this);
        radio_ask_policy.setOnClickListener(this);
        radio_ask_interactive.setOnClickListener(this);
        flContent.setCurrentItem(0);
        // 获取屏幕的信息，用来确定图片移动的宽度
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // move uses this width to space the tabs, so it must be set before any move runs.
        screenWidth = outMetrics.widthPixels;
        // 获得图片的宽度，用来确定初始位置和偏移量
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                R.mipmap.pianyi);
        float imgWidth = bmp.getWidth();
        // This centers the underline image in the first of three equal slots. With a 1080 px
        // screen and a 60 px image, the offset is (360 - 60) / 2 = 150 px from the left edge.
        double offset = (screenWidth / 3.0 - imgWidth) / 2.0;
        // 初始化矩阵
        Matrix matrix = new Matrix();
        // 在矩阵中设置偏移量
        matrix.postTranslate((float) offset, 0);
        // 让图片加载矩阵
        underline.setImageMatrix(matrix);
    }

    /**
     * Page order has to match the button texts set in initData and the indexes used by move: 0
     * 商业贷款, 1 公积金贷款, 2 组合贷款.
     */
    private void initPager() {
        lists = new ArrayList<Fragment>();
        BusinessLoanFragment businessLoanFragment = new BusinessLoanFragment();
        StateLoanFragment stateLoanFragment = new StateLoanFragment();
        ComposeLoanFragment composeLoanFragment = new ComposeLoanFragment();
        lists.add(businessLoanFragment);
        lists.add(stateLoanFragment);
        lists.add(composeLoanFragment);
    }

    @Override
    public void onClick(View v) {
        // Each button animates the underline, updates curPosition, then switches the pager to page
        // 0, 1 or 2.
        switch (v.getId()) {
            case R.id.radio_ask_ask:
                move(0);
                // Set after move, because move reads curPosition as the start point. The page
                // changes last, so onPageSelected finds curPosition set and adds no second move.
                curPosition = 0;
                flContent.setCurrentItem(0);
                break;
            case R.id.radio_ask_policy:
                move(1);
                curPosition = 1;
                flContent.setCurrentItem(1);
                break;
            case R.id.radio_ask_interactive:
                move(2);
                curPosition = 2;
                flContent.setCurrentItem(2);
                break;
        }
    }

    /**
     * 图片滑动事件
     */
    public void move(int newPosition) {
        // Tabs sit one third of the screen apart. On a 1080 px screen, moving from tab 0 to tab 2
        // animates the x offset from 0 to 720 over 500 ms.
        float distance =( float) ( screenWidth / 3.0 );
        // 下划线从当前位置平移到新位置
        TranslateAnimation animation = new TranslateAnimation(
                distance * curPosition, distance * newPosition, 0, 0);
        animation.setDuration(500);
        // setFillAfter keeps the underline at its end point. Because curPosition is used as the
        // start, the next move begins exactly where this one left off.
        animation.setFillAfter(true);
        underline.setAnimation(animation);
        underline.startAnimation(animation);
    }

    /**
     * 订阅ViewPager页面改变监听器
     *
     */
    private class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Scroll progress is ignored, so the underline moves only once a page is selected.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // 记下当前页，onResume 把下划线移回这一页
            PreferencesUtil.setXiaBiao(position);
            // The underline moves only when the page differs from curPosition. A change started by
            // onClick has already set curPosition, so it is not animated a second time, while a
            // swipe reaches move here.
            switch (position) {
                case 0:
                    if (curPosition != position) {
                        move(position);
                        curPosition = position;
                    }
                    break;
                case 1:
                    if (curPosition != position) {
                        move(position);
                        curPosition = position;
                    }
                    break;
                case 2:
                    if (curPosition != position) {
                        move(position);
                        curPosition = position;
                    }
                    break;
            }
        }
    }

    /**
     * Viewpager的adapter
     *
     */
    private class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call returns the same instance held in lists rather than building a new page.
            return lists.get(position);
        }

        @Override
        public int getCount() {
            return lists.size();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // This restores the underline to the index saved by onPageSelected. If page 2 was saved,
        // it animates from the current curPosition to 2, and then curPosition is set so later
        // moves start from 2. After a fresh start both values are 0, so the animation does not
        // move.
        move(PreferencesUtil.getXiaBiao());
        curPosition = PreferencesUtil.getXiaBiao();
    }
}
