/*
 * Hosts a two-tab house tax screen, second-hand house and new house, built the same way as the
 * loan screen: radio buttons above a ViewPager and an underline image that slides between the two
 * halves of the screen. move animates from curPosition to the target index. Clicks and page
 * selection keep curPosition in step, so no change is animated twice. The selected index is saved
 * through PreferencesUtil for onResume and reset to 0 in onDestroy.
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
import com.alrotia.zhuzhou.ui.tools.housetax.FirstHouseTaxFragment;
import com.alrotia.zhuzhou.ui.tools.housetax.SecondHouseTaxFragment;
import com.alrotia.zhuzhou.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 房屋税费
 *
 */
public class HouseTaxFragment extends BaseFragment implements View.OnClickListener {
	// 当前滑动的位置
	private int curPosition;
	// 底部
	private ViewPager flContent;
	// RadioGroup
	private RadioGroup radioGroup_cccwt;
	// 两个按钮:二手房、新房
	private RadioButton radio_ask_ask,radio_ask_policy;
	// 滑动的下划线
	private ImageView underline;
	// 屏幕宽度
	private float screenWidth;
	// fragment集合
	private List<Fragment> lists;
	private View view;
	/**
	 * The adapter is created in initData over lists and cleared in onDestroy.
	 */
	MyAdapter adapter;
	@Override
	public void onDestroy() {
		view = null;
		adapter = null;
		// The stored index is reset to 0 for the next instance. It is the same value
		// HouseLoanFragment saves and reads.
		PreferencesUtil.setXiaBiao(0);
		super.onDestroy();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_housetax, container,
				false);
		this.initView(view);
		this.initData();
		return view;
	}

	@Override
	public void initView(View view) {
		// The pages must exist before initData, whose adapter reads them from lists.
		this.initPager();// 加载数据
		radio_ask_ask = (RadioButton) view.findViewById(R.id.radio_ask_ask);
		radio_ask_policy = (RadioButton) view
				.findViewById(R.id.radio_ask_policy);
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
		radio_ask_ask.setText("二手房");
		radio_ask_policy.setText("新房");
		radio_ask_ask.setOnClickListener(this);
		radio_ask_policy.setOnClickListener(this);
		flContent.setCurrentItem(0);
		// 获取屏幕的信息，用来确定图片移动的宽度
		WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// move uses this width to place the two halves, so it must be set before onResume calls
		// move.
		screenWidth = outMetrics.widthPixels;
		// 获得图片的宽度，用来确定初始位置和偏移量
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.pianyi);
		float imgWidth = bmp.getWidth();
		// This centers the underline image in the left half of the screen. With a 1080 px screen
		// and a 60 px image, the offset is (540 - 60) / 2 = 240 px.
		double offset = (screenWidth / 2.0 - imgWidth) / 2.0;
		// 初始化矩阵
		Matrix matrix = new Matrix();
		// 在矩阵中设置偏移量
		matrix.postTranslate((float) offset, 0);
		// 让图片加载矩阵
		underline.setImageMatrix(matrix);
	}

	/**
	 * Page 0 is the second-hand house page and page 1 the new house page, matching the 二手房 and 新房
	 * buttons and the indexes in onClick.
	 */
	private void initPager() {
		lists = new ArrayList<Fragment>();
		SecondHouseTaxFragment secondHouseTaxFragment = new SecondHouseTaxFragment();
		FirstHouseTaxFragment firstHouseTaxFragment = new FirstHouseTaxFragment();
		lists.add(secondHouseTaxFragment);
		lists.add(firstHouseTaxFragment);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radio_ask_ask:
			move(0);
			// Assigned after move, which uses the old value as its starting point. The page changes
			// last, so onPageSelected finds curPosition set and adds no second move.
			curPosition = 0;
			flContent.setCurrentItem(0);
			break;
		case R.id.radio_ask_policy:
			move(1);
			curPosition = 1;
			flContent.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	/**
	 * 图片滑动事件
	 */
	public void move(int newPosition) {
		// The tabs are half a screen apart, so on a 1080 px screen a move from 0 to 1 animates x
		// from 0 to 540 over 500 ms.
		float distance = (float) (screenWidth / 2.0);
		// 下划线从当前位置平移到新位置
		TranslateAnimation animation = new TranslateAnimation((distance * curPosition),  (distance * newPosition), 0, 0);
		animation.setDuration(500);
		// The underline stays at the end point, and the next move starts from curPosition, which
		// matches that point.
		animation.setFillAfter(true);
		underline.setAnimation(animation);
		underline.startAnimation(animation);
	}

	/**
	 * 订阅ViewPager页面改变监听器
	 * 
	 */
	private class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {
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
			// The underline moves only when the page differs from curPosition. After onClick,
			// curPosition already equals the page, so a tapped change is animated once, while a
			// swipe is animated here.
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
			// Each call returns the same instance kept in lists.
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
		// This moves the underline from curPosition back to the saved index, then records that
		// index as the start for later moves.
		move(PreferencesUtil.getXiaBiao());
		curPosition = PreferencesUtil.getXiaBiao();
	}
}
