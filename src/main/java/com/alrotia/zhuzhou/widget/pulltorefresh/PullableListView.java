/*
 * Tells PullToRefreshLayout whether the list is at its top or bottom edge. canPullDown requires
 * position 0 to be first with its top at or below the top padding. canPullUp requires the last
 * adapter item to be visible with its bottom inside the bottom padding. An empty list allows pulls
 * in both directions.
 */
package com.alrotia.zhuzhou.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的ListView
 */
public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        if (getCount() == 0) {
            return true;   //没有数据时也可以下拉刷新
        }
        View first = getChildAt(0);
        // The child's top is checked as well, because position 0 can be visible while partly
        // scrolled off the top.
        return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= getPaddingTop();
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        View last = getChildAt(getChildCount() - 1);
        return getLastVisiblePosition() == getCount() - 1 && last != null
                && last.getBottom() <= getMeasuredHeight() - getPaddingBottom();
    }
}
