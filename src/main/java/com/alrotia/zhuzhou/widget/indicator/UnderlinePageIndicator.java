/*
 * Draws a bar one page wide that follows a ViewPager. The inner width is split evenly by the
 * adapter's page count, and the bar's left edge sits at currentPage plus positionOffset page
 * widths. setViewPager registers the view as the pager's listener. onPageScrolled supplies the
 * position and fraction during drags, onPageSelected covers page changes made while idle, and
 * onPageScrollStateChanged records the state that fading checks. Every callback invalidates the
 * view to trigger a redraw.
 */
package com.alrotia.zhuzhou.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下划线页码指示器：按页数把宽度等分，在当前页的位置画一条下划线，随翻页滑动。
 * setFades(true) 时只在翻页滑动过程中显示下划线。
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private boolean fades;
    /**
     * Starts idle, so with fades on nothing is drawn until the pager first scrolls.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private int currentPage;
    private float positionOffset;

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF33B5E5);
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Detaches from the previous pager, so a pager that is no longer bound stops moving
            // the bar.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        positionOffset = 0;
        invalidate();
    }

    public void setFades(boolean fades) {
        this.fades = fades;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || (fades && scrollState == ViewPager.SCROLL_STATE_IDLE)) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        // Example: 600 px of inner width and 3 pages give 200 px per page; at page 1 with offset
        // 0.5 the bar starts 300 px from the left padding.
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // While the pager scrolls, onPageScrolled already tracks the position, so a selection only
        // moves the bar when the pager is idle, as with a non-smooth setCurrentItem.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            positionOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        invalidate();
    }
}
