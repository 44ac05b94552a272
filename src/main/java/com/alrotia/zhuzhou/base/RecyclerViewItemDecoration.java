/*
 * Paints item separators with one Paint set up in the constructor. getItemOffsets leaves thickness
 * pixels below and/or to the right of each item depending on mode, and onDraw strokes a line
 * through the middle of each such gap.
 */
package com.alrotia.zhuzhou.base;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描述: RecyclerView分割线（可为虚线）。
 * mode：MODE_HORIZONTAL 条目下方画横线，MODE_VERTICAL 条目右侧画竖线，MODE_GRID 两者都画（网格）；
 * dashWidth/dashGap 为虚线的线段长与间隔（px），dashGap 为 0 时画实线
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    public static final int MODE_HORIZONTAL = 0;
    public static final int MODE_VERTICAL = 1;
    public static final int MODE_GRID = 2;

    private int mode;
    private int thickness;
    private Paint paint;

    public RecyclerViewItemDecoration(int mode, int color, int thickness, int dashWidth, int dashGap) {
        this.mode = mode;
        this.thickness = thickness;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thickness);
        // A gap of zero or less keeps the solid stroke; for example dashWidth 4 and dashGap 2 draw
        // 4px segments with 2px spaces.
        if (dashGap > 0) {
            paint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashGap}, 0));
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The right offset is set unless the mode is MODE_HORIZONTAL, and the bottom offset unless
        // it is MODE_VERTICAL, so MODE_GRID gets both.
        outRect.set(0, 0, mode == MODE_HORIZONTAL ? 0 : thickness, mode == MODE_VERTICAL ? 0 : thickness);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The stroke is centred on the path, so offsetting by half the thickness fills the
        // reserved gap: thickness 2 draws at bottom + 1 and covers bottom to bottom + 2.
        float half = thickness / 2f;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mode != MODE_VERTICAL) {        //下方横线
                float y = child.getBottom() + half;
                // The line runs thickness pixels past the child's right edge so that in grid mode
                // it also covers the corner where the two gaps meet.
                drawLine(c, child.getLeft(), y, child.getRight() + thickness, y);
            }
            if (mode != MODE_HORIZONTAL) {      //右侧竖线
                float x = child.getRight() + half;
                drawLine(c, x, child.getTop(), x, child.getBottom() + thickness);
            }
        }
    }

    private void drawLine(Canvas c, float startX, float startY, float stopX, float stopY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(stopX, stopY);
        c.drawPath(path, paint);
    }
}
