/*
 * A PullableScrollView whose canPullUp always returns false. Inside a PullToRefreshLayout, only
 * pulling down at the top starts a refresh, and load-more never begins.
 */
package com.alrotia.zhuzhou.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只能下拉刷新的ScrollView（没有上拉加载）
 */
public class PullableRefreshScrollView extends PullableScrollView {

    public PullableRefreshScrollView(Context context) {
        super(context);
    }

    public PullableRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableRefreshScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullUp() {
        return false;
    }
}
