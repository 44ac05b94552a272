package com.alrotia.zhuzhou.widget.view.datepicker.wheelview;

/**
 * 滚轮滚动监听
 */
public interface OnWheelScrollListener {

    /**
     * 开始滚动
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动结束（已停在某一项上）
     */
    void onScrollingFinished(WheelView wheel);
}
