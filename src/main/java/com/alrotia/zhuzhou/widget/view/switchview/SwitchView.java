/*
 * Draws a pill-shaped toggle whose state flips on each click; the state picks the track colour and
 * the end the round knob sits at.
 */
package com.alrotia.zhuzhou.widget.view.switchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关控件：点击在打开/关闭之间切换，打开时轨道为绿色、圆钮在右
 */
public class SwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, a tap would not reach performClick to toggle the switch.
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    //点击切换开关
    @Override
    public boolean performClick() {
        // Toggles before the super call, so click listeners already see the new state.
        setOpened(!opened);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 50 × 30 dp unless the parent's spec overrides it.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Half the height, used both to round the track ends and to place the knob's centre.
        float r = h / 2;
        //轨道
        paint.setColor(opened ? 0xFF4CD864 : 0xFFE5E5E5);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        //圆钮
        float inset = h * 0.07f;
        paint.setColor(0xFFFFFFFF);
        // The knob's centre is r from the right edge when open and r from the left edge when
        // closed.
        canvas.drawCircle(opened ? w - r : r, r, r - inset, paint);
    }
}
