/*
 * Shows three housing list pages in a view pager under three radio button tabs, with an image
 * cursor that slides beneath the selected tab. Tab clicks and page swipes both lead through move,
 * which animates the cursor from the tab in curPosition to the new one, after which curPosition is
 * updated. onPageSelected checks only the selected radio button and recolors it, after clearRadio
 * resets all three. initData must run after ButterKnife.bind, since it uses the bound views.
 */
package com.alrotia.zhuzhou.ui.activity;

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
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.ui.fragment.GongzhufangListFragment;
import com.alrotia.zhuzhou.ui.fragment.LianzhufangListFragment;
import com.alrotia.zhuzhou.ui.fragment.ShangpingfangListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 宜居荷塘
 */
public class HomeInfoActivity extends BaseActivity {

    @Bind(R.id.radio_ask_ask)
    RadioButton radioAskAsk;
    @Bind(R.id.radio_ask_policy)
    RadioButton radioAskPolicy;
    @Bind(R.id.radio_ask_interactive)
    RadioButton radioAskInteractive;
    @Bind(R.id.img)
    ImageView img;

    @Bind(R.id.flContent)
    ViewPager flContent;
    /**
     * Screen width in pixels, set in initData; each tab takes a third of it.
     */
    private float screenWidth;
    /**
     * Index of the tab the cursor sits under; move reads it as its start point.
     */
    private int curPosition = 0;// 当前页面

    private List<Fragment> fragmentList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yiju_hetang);


        ButterKnife.bind(this);

        initView();
        initData();

    }
    /**
     * 初始化页面
     */
    public void initView() {
        super.initView();
        tvTitle.setText("宜居荷塘");
        radioAskAsk.setText("公租房");
        radioAskPolicy.setText("廉租房");
        radioAskInteractive.setText("商品房");
    }

    public void initData() {
        super.initData();
        initPager();
        flContent.addOnPageChangeListener(new ViewPagerChangeListener());
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        flContent.setAdapter(adapter);
        // 光标
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        screenWidth = outMetrics.widthPixels;
        // The cursor image is decoded only to read its width.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                R.mipmap.pianyi);
        float imgWidth = bmp.getWidth();
        // Centers the cursor under the first third of the screen: a 1080 pixel screen and a 120
        // pixel image give (360 - 120) / 2 = 120 pixels of offset. The animations in move shift
        // the image from this position.
        double offset = (screenWidth/3.0 - imgWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate((float) offset, 0);
        img.setImageMatrix(matrix);
        // move runs while curPosition is still 0, so the cursor animates from the first tab to the
        // starting tab, e.g. from 0 to 720 pixels for "CurrentItem" 2 on a 1080 pixel screen;
        // curPosition is set afterwards.
        move(getIntent().getIntExtra("CurrentItem",0));
        this.curPosition=getIntent().getIntExtra("CurrentItem",0);
        flContent.setCurrentItem(curPosition);
    }
    private void initPager() {


        // Order fixes the page index: indexes 0, 1 and 2 belong to the three radio buttons in the
        // order that onClick and onPageSelected use.
        fragmentList = new ArrayList<>();
        fragmentList.add(new GongzhufangListFragment());
        fragmentList.add(new LianzhufangListFragment());
        fragmentList.add(new ShangpingfangListFragment());

    }
    /**
     * move() reads curPosition as its starting point, so curPosition is assigned only after
     * move(). Changing the page also reaches onPageSelected at once, so the page changes last:
     * curPosition then already equals the page and the cursor is not moved twice.
     */
    @OnClick({R.id.radio_ask_ask, R.id.radio_ask_policy, R.id.radio_ask_interactive})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.radio_ask_ask:
                move(0);
                curPosition = 0;
                // 设置当前界面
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
    private class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //取消所有按钮被选中的状态，并改变为默认颜色
            clearRadio();
            // When a click has already moved the cursor, curPosition equals position and no second
            // animation runs; after a swipe the cursor is moved here.
            switch (position) {
                case 0:
                    if (curPosition != position) {
                        // 引导条移动动画
                        move(position);
                        curPosition = position;
                    }
                    radioAskAsk.setChecked(true);
                    radioAskAsk.setTextColor(getResources().getColor(R.color.menu_tab_text_color));
                    break;
                case 1:
                    // 引导条移动动画
                    if (curPosition != position) {
                        move(position);
                        curPosition = position;
                    }
                    radioAskPolicy.setChecked(true);
                    radioAskPolicy.setTextColor(getResources().getColor(R.color.menu_tab_text_color));
                    break;
                case 2:
                    // 引导条移动动画
                    if (curPosition != position) {
                        move(position);
                        curPosition = position;
                    }
                    radioAskInteractive.setChecked(true);
                    radioAskInteractive.setTextColor(getResources().getColor(R.color.menu_tab_text_color));
                    break;
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
    /**
     * Pages come from fragmentList, so the count is three and each index returns the same fragment
     * instance.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);

        }

        // 获得当前要装载的页面
        @Override
        public Fragment getItem(int index) {
            return fragmentList.get(index);

        }

        @Override
        public int getCount() {
            return fragmentList.size();// 页卡数
        }
    }
    /**
     * 移动游标
     */
    public void move(int position) {
        // The cursor slides horizontally from the current tab's third to the new one: on a 1080
        // pixel screen each tab is 360 wide, so moving from tab 0 to tab 2 goes from 0 to 720
        // pixels.
        float tabWidth = (float) (screenWidth / 3.0);
        float from = curPosition * tabWidth;
        TranslateAnimation animation = new TranslateAnimation(from, position * tabWidth, 0, 0);
        animation.setDuration(500);// 设置动画持续时间
        animation.setFillAfter(true);// true:图片停在动画结束位置
        // fillAfter keeps the cursor at the end point, so the next move's start, curPosition *
        // tabWidth, matches where the cursor is shown.
        img.setAnimation(animation);
        img.startAnimation(animation);

    }

    /**
     * 恢复默认样式
     */
    public void clearRadio() {
        // Unchecks all three buttons and gives them the unselected text color, so onPageSelected
        // can then mark just one.
        radioAskAsk.setChecked(false);
        radioAskAsk.setTextColor(getResources().getColor(R.color.menu_tab_text_color_2));

        radioAskPolicy.setChecked(false);
        radioAskPolicy.setTextColor(getResources().getColor(R.color.menu_tab_text_color_2));

        radioAskInteractive.setChecked(false);
        radioAskInteractive.setTextColor(getResources().getColor(R.color.menu_tab_text_color_2));

    }
}
