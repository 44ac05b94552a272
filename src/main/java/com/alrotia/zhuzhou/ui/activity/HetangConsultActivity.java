/*
 * Shows six HetangConsultFragment pages in a view pager with a sliding tab strip above it.
 * initData builds the pages, titles them from the hetang_consult string array, opens the page
 * given by the "currentItem" extra, and then links the tab strip to the pager.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.ui.fragment.HetangConsultFragment;
import com.alrotia.zhuzhou.widget.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class HetangConsultActivity extends BaseActivity {
    @Bind(R.id.sliding_tabs)
    SlidingTabLayout slidingTabs;
    @Bind(R.id.viewpage)
    ViewPager viewpage;
    private int currentItem;
    private String[] tabTitleArray;
    private List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hetang_consult);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra opens page 0.
        currentItem = this.getIntent().getIntExtra("currentItem", 0);
        tvTitle.setText(getResources().getString(R.string.home_tool));

        // getPageTitle indexes this array by page position, so it needs at least as many entries
        // as fragmentList holds, six.
        tabTitleArray = getResources().getStringArray(R.array.hetang_consult);
        fragmentList = new ArrayList<>();
        fragmentList.add(HetangConsultFragment.newInstance(0));
        fragmentList.add(HetangConsultFragment.newInstance(1));
        fragmentList.add(HetangConsultFragment.newInstance(2));
        fragmentList.add(HetangConsultFragment.newInstance(3));
        fragmentList.add(HetangConsultFragment.newInstance(4));
        fragmentList.add(HetangConsultFragment.newInstance(5));
        // The adapter hands back the fragments held in fragmentList, so the pages are created once
        // here and the page count follows that list.
        viewpage.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitleArray[position];
            }
        });
        viewpage.setCurrentItem(currentItem);
        slidingTabs.setViewPager(viewpage);
        slidingTabs.setDistributeEvenly(true);
        // Every tab uses the same indicator color, whatever its position.
        slidingTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.sliding_tab_selected);
            }
        });
    }
}
