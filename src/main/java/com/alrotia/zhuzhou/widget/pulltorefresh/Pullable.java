package com.alrotia.zhuzhou.widget.pulltorefresh;

/**
 * 可拉动的内容控件：PullToRefreshLayout 通过它判断当前能否下拉刷新/上拉加载
 */
public interface Pullable {

    /**
     * 内容已在顶部，可以下拉刷新
     */
    boolean canPullDown();

    /**
     * 内容已到底部，可以上拉加载更多
     */
    boolean canPullUp();
}
