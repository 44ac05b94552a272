/*
 * Hosts the house tax tools as two swipeable pages, new house first and second-hand house second,
 * under a two-item switch menu. The child fragments and their adapter are built once in onCreate.
 * onCreateView builds the HouseTaxView once and attaches the adapter to it. Taps on the menu move
 * the pager, and page changes move the menu highlight back, so the two stay in step in both
 * directions.
 */
package com.alrotia.zhuzhou.ui.tools.housetax;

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

public class HouseTaxFragment extends Fragment implements ViewPager.OnPageChangeListener{

	/**
	 * Stacks the switch menu above the pager and forwards menu taps to the pager.
	 */
	class HouseTaxView extends LinearLayout implements SwitchMenuView.OnSwitchMenuListener{
		/**
		 * FragmentPagerAdapter needs the pager to have a view id, both to attach pages and to tag
		 * them. The id is fixed, so that pages restored after the activity is recreated find their
		 * pager again.
		 */
		private int ID_VIEW_PAGER = R.id.flContent;
		public SwitchMenuView menuView;
		public ViewPager pagerView;
		public HouseTaxView(Context context) {
			super(context);
			setOrientation(VERTICAL);
			setBackgroundColor(context.getResources().getColor(R.color.transparent));
			menuView = new SwitchMenuView(context);
			// Item order must match childFragments: index 0 is the new-house page and index 1 the
			// second-hand page.
			final ArrayList<MenuValue> menu = new ArrayList<MenuValue>();  
			menu.add(new MenuValue(0,"新房",0, null));
			menu.add(new MenuValue(0,"二手房",0, null));
			
			menuView.setMenu(menu);
			menuView.setOnSwitchMenuListener(this);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			addView(menuView, lp);
			
			pagerView = new ViewPager(context);
			pagerView.setId(ID_VIEW_PAGER);
			lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// WRAP_CONTENT height with weight 1 lets the pager take all the height left under the
			// menu.
			lp.weight = 1;
			addView(pagerView, lp);
		}
		@Override
		public void onSwitchMenu(int position) {
			pagerView.setCurrentItem(position, true);
		}
	}
	
	/**
	 * Filled once in onCreate; the adapter hands out these same instances by position.
	 */
	private ArrayList<Fragment> childFragments;
	private FragmentPagerAdapter adapter;

	private HouseTaxView houseTaxView;
	@Override
	public void onDestroyView() {
		// The kept view may still sit in its old container, and a view can have only one parent.
		if(houseTaxView.getParent() != null){
			((ViewGroup)houseTaxView.getParent()).removeView(houseTaxView);
		}
		super.onDestroyView();
	}
	@Override
	public void onDestroy() {
		houseTaxView = null;
		adapter = null;
		super.onDestroy();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		childFragments = new ArrayList<Fragment>();
		childFragments.add(new FirstHouseTaxFragment());
		childFragments.add(new SecondHouseTaxFragment());
		// Uses this fragment's child fragment manager, so the pages go when it goes.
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (houseTaxView == null) {
			houseTaxView = new HouseTaxView(getActivity());
			houseTaxView.pagerView.setAdapter(adapter);
	        // Swipes reach onPageSelected, which moves the menu highlight to match.
	        houseTaxView.pagerView.setOnPageChangeListener(this);
	        houseTaxView.pagerView.setCurrentItem(0);
		}
		return houseTaxView;
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int position) {
		// Also runs for menu-driven changes, since onSwitchMenu changes the current item.
		houseTaxView.menuView.setSelected(position);
	}
}
