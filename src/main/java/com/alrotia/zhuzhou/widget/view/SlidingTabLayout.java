/*
 * Builds one centred TextView tab per page title of a ViewPager's adapter inside an inner
 * LinearLayout strip, and draws a bar under the selected tab. setViewPager fills the strip and
 * registers a page-change listener. That listener copies the pager's position and fraction into
 * the strip's selectedPosition and selectionOffset, redraws the strip and scrolls it so the
 * sliding bar stays in view. Clicking a tab moves the pager to that tab's page, and
 * setDistributeEvenly switches every tab between equal widths and text-sized widths.
 */
package com.alrotia.zhuzhou.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可横向滚动的标签栏：每页一个标题（PagerAdapter.getPageTitle），点击切换页面，
 * 当前页标题下画一条随翻页滑动的指示线
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Sole child of the scroll view; it holds the tabs and draws the bar from the selection fields
     * that the pager listener writes.
     */
    private final TabStrip tabStrip;
    private ViewPager mViewPager;
    private boolean distributeEvenly;
    private TabColorizer tabColorizer;
    /**
     * Pixels per dp, used to scale the tab padding, the scroll margin and the bar thickness.
     */
    private final float density;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);   //平均分配时标签栏铺满宽度
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Clears earlier tabs so a second call rebuilds the strip instead of appending to it.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter leaves the strip empty, and getCount is read again on every
        // pass.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A per-iteration copy of i, so each tab's click handler targets its own page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setTextColor(Color.DKGRAY);
            // 12 dp on every side, for example 24 px at density 2.
            int padding = (int) (12 * density);
            tab.setPadding(padding, padding, padding, padding);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // The width mode follows distributeEvenly as it stands at this call.
            tabStrip.addView(tab, newTabParams());
        }
        // Starts the bar under the pager's current page at rest, not part way through a slide.
        tabStrip.selectedPosition = viewPager.getCurrentItem();
        tabStrip.selectionOffset = 0;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge and positionOffset its fraction toward the
                // next page, so the bar is interpolated between two tabs.
                tabStrip.selectedPosition = position;
                tabStrip.selectionOffset = positionOffset;
                tabStrip.invalidate();
                View tab = tabStrip.getChildAt(position);
                if (tab != null) {
                    // Scrolls so the bar's moving left edge sits 24 dp from the view's left: a tab
                    // at 300 px, 200 px wide, offset 0.5 at density 2 gives 300 + 100 - 48 = 352.
                    smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (int) (24 * density), 0);
                }
            }
        });
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
        // Re-applies the params to the existing tabs, so changing the mode after setViewPager
        // takes effect.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setLayoutParams(newTabParams());
        }
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        // Redraws so the bar picks up the new colour at once.
        tabStrip.invalidate();
    }

    private LinearLayout.LayoutParams newTabParams() {
        // When distributing evenly, zero width with weight 1 makes the LinearLayout split the
        // width equally; otherwise each tab is as wide as its text plus padding.
        return distributeEvenly
                ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 指示线颜色
     */
    public interface TabColorizer {
        /**
         * Called on every draw with the selected index; the returned ARGB int colours the bar.
         */
        int getIndicatorColor(int position);
    }

    //放标签的横条，负责画指示线
    private class TabStrip extends LinearLayout {
        /**
         * Index of the tab where the bar starts, written by setViewPager and the page listener.
         */
        int selectedPosition;
        /**
         * Fraction from 0 to 1 of the way toward the next tab.
         */
        float selectionOffset;
        private final Paint paint = new Paint();

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; this turns it on so the bar gets painted.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // With no tabs, or before setViewPager, getChildAt returns null and nothing is drawn.
            View tab = getChildAt(selectedPosition);
            if (tab == null) {
                return;
            }
            int left = tab.getLeft();
            int right = tab.getRight();
            View next = getChildAt(selectedPosition + 1);
            // Interpolates only while sliding and when a next tab exists, so the last tab's bar
            // stays put.
            if (selectionOffset > 0 && next != null) {
                // Linear blend of both edges: a left edge of 0, a next left edge of 200 and an
                // offset of 0.25 give 50.
                left = (int) (left + selectionOffset * (next.getLeft() - left));
                right = (int) (right + selectionOffset * (next.getRight() - right));
            }
            paint.setColor(tabColorizer != null ? tabColorizer.getIndicatorColor(selectedPosition) : 0xFF33B5E5);
            // The bar is 3 dp tall and runs along the strip's bottom edge.
            canvas.drawRect(left, getHeight() - 3 * density, right, getHeight(), paint);
        }
    }
}
