/*
 * Draws the theme's list divider between the items of a linear list. getItemOffsets reserves
 * dividerSize pixels to the right of each item in a horizontal list, or below each item otherwise,
 * and onDraw paints the drawable into exactly that gap. Any orientation other than
 * LinearLayoutManager.HORIZONTAL is treated as vertical.
 */
package com.alrotia.zhuzhou.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描述: LinearLayoutManager列表的分割线，使用主题的 android:listDivider。
 * 横向列表在条目右侧画竖线，纵向列表在条目下方画横线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        // Reads android:listDivider from the context's theme; a theme without it leaves mDivider
        // null, and the decoration then neither reserves space nor draws.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The TypedArray must be recycled after use; the drawable was read before this.
        a.recycle();
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        // Only the attached children are visited, so dividers are drawn just for the items on
        // screen.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // The line starts after the child's right margin and spans the parent's height
                // inside its vertical padding.
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + dividerSize(),
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + dividerSize());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            // No drawable means no space reserved, which keeps the offsets in step with onDraw.
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, dividerSize(), 0);
        } else {
            outRect.set(0, 0, 0, dividerSize());
        }
    }

    // 分割线粗细：图片的固有尺寸，没有时按1px
    private int dividerSize() {
        int size = mOrientation == LinearLayoutManager.HORIZONTAL
                ? mDivider.getIntrinsicWidth() : mDivider.getIntrinsicHeight();
        // A ColorDrawable reports an intrinsic size of -1 and so gets a 1px line; a shape 2px high
        // gives 2.
        return size > 0 ? size : 1;
    }
}
