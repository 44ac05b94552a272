/*
 * Shows a three-tab loan calculator: a row of three menu labels above a pager whose pages are
 * three child fragments, one per loan kind. onCreate builds the pages and an adapter on the child
 * fragment manager. onCreateView builds the layout once and attaches the adapter to the pager. The
 * menu and pager then keep each other in step: a menu tap moves the pager, and a page change marks
 * the menu item. Static arrays hold the repayment type labels, term labels and rate choices that
 * the pages read, such as the term labels StateLoanFragment lists.
 */
package com.alrotia.zhuzhou.ui.tools.houseloan;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ui.tools.houseloan.controllor.SwitchMenuView;
import com.alrotia.zhuzhou.ui.tools.houseloan.entity.MenuValue;

import java.util.ArrayList;

public class HouseLoanFragment extends Fragment implements ViewPager.OnPageChangeListener{
	
	/**
	 * Vertical layout: the menu takes its wrapped height, and the pager, with weight 1, gets the
	 * leftover height.
	 */
	class HouseLoanView extends LinearLayout implements SwitchMenuView.OnSwitchMenuListener {
		/**
		 * FragmentPagerAdapter attaches its pages to the pager's view id, so the pager needs a
		 * real id before the adapter is set. The id is fixed, so that pages restored after the
		 * activity is recreated find their pager again.
		 */
		private int ID_VIEW_PAGER = R.id.flContent;
		public SwitchMenuView menuView;
		public ViewPager pagerView;

		public HouseLoanView(Context context) {
			super(context);
			this.setOrientation(LinearLayout.VERTICAL);
			this.setBackgroundColor(context.getResources().getColor(
					R.color.transparent));

			menuView = new SwitchMenuView(context);
			// The menu order must match childFragments in onCreate, since a menu position is
			// passed unchanged to the pager as a page index.
			ArrayList<MenuValue> menu = new ArrayList<MenuValue>();
			menu.add(new MenuValue(0,
					"商业贷款", 0, null));
			menu.add(new MenuValue(0,
					"公积金贷款", 0, null));
			menu.add(new MenuValue(0,
					"组合贷款", 0, null));
			menuView.setMenu(menu);
			menuView.setOnSwitchMenuListener(this);
			LinearLayout.LayoutParams lp = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			addView(menuView, lp);

			pagerView = new ViewPager(context);
			pagerView.setId(ID_VIEW_PAGER);
			lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			lp.weight = 1.0f;
			addView(pagerView, lp);
		}

		@Override
		public void onSwitchMenu(int position) {
			pagerView.setCurrentItem(position, true);
		}

	}
	private HouseLoanView houseLoanView;
	private FragmentPagerAdapter adapter;
	private ArrayList<Fragment> childFragments;
	/**
	 * Indexed by a page's repayment type value: 0 is equal installment and 1 is equal principal,
	 * matching the rateType branches of HouseLoanUtil.getHouseLoan.
	 */
	public static String[] businessRepayTypes = { "等额本息", "等额本金" };
	/**
	 * Index i stands for a term of i+1 years, which is (i+1)*12 months; index 19 is the 20-year
	 * default used by StateLoanFragment.
	 */
	public static String[] businessRepayTimes = { "1年(12)期", "2年(24)期", "3年(36)期",
		"4年(48)期", "5年(60)期", "6年(72)期", "7年(84)期", "8年(96)期", "9年(108)期",
		"10年(120)期", "11年(132)期", "12年(144)期", "13年(156)期", "14年(168)期",
		"15年(180)期", "16年(192)期", "17年(204)期", "18年(216)期", "19年(228)期",
		"20年(240)期", "21年(252)期", "22年(264)期", "23年(276)期", "24年(288)期",
		"25年(300)期", "26年(312)期", "27年(324)期", "28年(336)期", "29年(348)期",
		"30年(360)期" };

	public static String[] businessLoanRateChoices = { "基准利率","首套房优惠(15%)利率",
		"首套房优惠(30%)利率", "第二套房上浮(10%)利率","自定义利率" }; 
	/**
	 * Paired by index with the first four labels of businessLoanRateChoices; the fifth, custom
	 * choice has no fixed rate here.
	 */
	public static double[] businessLoanRateChoicesDouble = { 0.0655, 0.0557,
		0.0459, 0.0721 };

	@Override
	public void onDestroyView() {
		// onCreateView may hand back this same cached view, so it is detached here; adding a view
		// that still has a parent throws IllegalStateException.
		if (houseLoanView.getParent() != null) {
			((ViewGroup) houseLoanView.getParent()).removeView(houseLoanView);
		}
		super.onDestroyView();
	}
	@Override
	public void onDestroy() {
		// The cached view and adapter live until the fragment itself is destroyed, so the next
		// onCreate and onCreateView start from scratch.
		houseLoanView = null;
		adapter = null;
		super.onDestroy();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		childFragments = new ArrayList<Fragment>();
		childFragments.add(new BusinessLoanFragment());
		childFragments.add(new StateLoanFragment());
		childFragments.add(new ComposeLoanFragment());

		// The pages are children of this fragment, so they go when it goes.
		adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return childFragments.get(position);
			}

			@Override
			public int getCount() {
				return childFragments.size();
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Built only the first time; after onDestroyView the same view, adapter and pager position
		// are reused.
		if (houseLoanView == null) {
			houseLoanView = new HouseLoanView(getActivity());
			houseLoanView.pagerView.setAdapter(adapter);
			houseLoanView.pagerView.setOnPageChangeListener(this);
			houseLoanView.pagerView.setCurrentItem(0);
		}
		return houseLoanView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the menu highlight on the page shown after a swipe, the reverse of onSwitchMenu.
		houseLoanView.menuView.setSelected(position);
	}
}
