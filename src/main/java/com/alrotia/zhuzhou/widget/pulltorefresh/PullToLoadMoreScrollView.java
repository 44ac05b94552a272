/*
 * A PullableScrollView whose canPullDown always returns false. Inside a PullToRefreshLayout, only
 * pulling up at the bottom starts a load, and a pull-down refresh never begins.
 */
package com.alrotia.zhuzhou.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只能上拉加载更多的ScrollView（没有下拉刷新）
 */
public class PullToLoadMoreScrollView extends PullableScrollView {

    public PullToLoadMoreScrollView(Context context) {
        super(context);
    }

    public PullToLoadMoreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToLoadMoreScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        return false;
    }
}
