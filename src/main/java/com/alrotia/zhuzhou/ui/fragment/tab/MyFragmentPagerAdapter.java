/*
 * Supplies the four bottom-tab pages, creating a new fragment for a position when the pager asks
 * for one. Positions matching TabActivity.PAGE_TWO, PAGE_THREE and PAGE_FOUR get WorkFragment,
 * ToolFragment and MyFragment, and any other position gets AskFragment.
 */
package com.alrotia.zhuzhou.ui.fragment.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 首页底部四个标签对应的页面：首页、办事、工具、我的
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case TabActivity.PAGE_TWO:
                return new WorkFragment();
            case TabActivity.PAGE_THREE:
                return new ToolFragment();
            case TabActivity.PAGE_FOUR:
                return new MyFragment();
            default:
                return new AskFragment();
        }
    }

    @Override
    public int getCount() {
        // Fixed at four to match the four tab pages, so the pager requests positions 0 to 3.
        return 4;
    }
}
