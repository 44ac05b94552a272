/*
 * A ViewPager that also reports single taps. It records where the finger went down and, if the
 * finger lifts within touch slop of that point on both axes, calls OnSingleTouchListener. The
 * pager handles every event normally first and its result is returned unchanged, so swiping keeps
 * working.
 */
package com.alrotia.zhuzhou.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 首页轮播图的ViewPager：手指按下后没有滑动就抬起时，回调 OnSingleTouchListener（单击）
 */
public class IndexViewPager extends ViewPager {

    private OnSingleTouchListener onSingleTouchListener;
    private final int touchSlop;
    private float downX, downY;

    public IndexViewPager(Context context) {
        this(context, null);
    }

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The pager processes the event before the tap check, so a tap fires in addition to
        // whatever the pager did with it.
        boolean handled = super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Both axes must move strictly less than the slop; a small swipe that still turns
                // the page can therefore also count as a tap.
                if (onSingleTouchListener != null && Math.abs(ev.getX() - downX) < touchSlop
                        && Math.abs(ev.getY() - downY) < touchSlop) {
                    onSingleTouchListener.onSingleTouch();
                }
                break;
        }
        return handled;
    }

    /**
     * 单击监听
     */
    public interface OnSingleTouchListener {
        void onSingleTouch();
    }
}
