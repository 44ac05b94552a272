/*
 * Draws one dot per page of the bound ViewPager's adapter, centered horizontally, with the current
 * page in opaque white and the others in translucent white. setViewPager moves the listener to the
 * new pager and requests layout, because the measured width depends on the page count. The
 * listener updates currentItem and redraws on each selection. With no pager or no adapter the
 * count is 0, so the view measures to its padding plus one dot's height and draws nothing.
 */
package com.alrotia.zhuzhou.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页码指示器：每页一个小圆点，当前页的圆点为实心白色
 */
public class CircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and gap are set in dp as 3.5 and 8 and scaled by the screen density.
     */
    private final float radius;   //圆点半径
    private final float gap;      //圆点间距
    private ViewPager mViewPager;
    private int currentItem;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentItem = position;
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3.5f * density;
        gap = 8 * density;
    }

    /**
     * 绑定ViewPager；同一个ViewPager换了适配器后可再次调用
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(pageListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(pageListener);
        currentItem = viewPager.getCurrentItem();
        // The page count may have changed, so the view is measured again as well as redrawn.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Example: 4 dots at density 2 (radius 7, gap 16) give 4 * 14 + 3 * 16 = 104 px, plus
        // padding.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float total = count * 2 * radius + (count - 1) * gap;
        // Starts at the first dot's center, with the row centered in the full width; padding is
        // not subtracted here.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentItem ? 0xFFFFFFFF : 0x88FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
