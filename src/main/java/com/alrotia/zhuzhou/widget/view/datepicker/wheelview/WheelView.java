/*
 * Draws a vertical wheel of adapter items with the selected one centred between two lines, and
 * lets the user drag it. Touch moves add up in scrollOffset. updateCurrentItem turns each half row
 * of drag into a step of currentItem, wrapping when cyclic and stopping at the ends otherwise.
 * onDraw shifts the rows by the leftover offset. The first move of a drag tells the listeners that
 * scrolling started, and release snaps the offset to zero and tells them it finished.
 */
package com.alrotia.zhuzhou.widget.view.datepicker.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.alrotia.zhuzhou.widget.view.datepicker.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：显示适配器中的若干项，中间一项为当前选中项；上下拖动选择，松手后停在最近的一项
 */
public class WheelView extends View {

    /**
     * Null until setViewAdapter is called; getCount treats null as zero items.
     */
    private NumericWheelAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One row, 36 dp tall, fixed at construction.
     */
    private final int itemHeight;
    private float scrollOffset;   //拖动中当前项偏离中间的距离
    /**
     * Y of the previous touch event, so each move adds only the difference.
     */
    private float lastY;
    /**
     * True from the first move until up or cancel, so started and finished callbacks come in
     * pairs.
     */
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (36 * density);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置适配器；当前项超出新的项数时停在最后一项
     */
    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // Clamps into 0..count-1, so a count of 3 turns item 7 into 2; an adapter with no items
        // gives 0 through the outer max.
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // Relayout is needed because the measured height is visibleItems rows.
        requestLayout();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        // When cyclic, a non-negative modulo wraps the index: -1 with 12 items gives ((-1 % 12) +
        // 12) % 12 = 11. Otherwise the index is clamped to the ends.
        currentItem = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 80 dp wide and visibleItems rows tall, for example 5 × 72 = 360 px at
        // density 2, unless the parent's spec overrides it.
        setMeasuredDimension(resolveSize((int) (80 * density), widthMeasureSpec),
                resolveSize(visibleItems * itemHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        float centerY = getHeight() / 2f;
        //选中框的上下两条线
        paint.setColor(0xFFCCCCCC);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        if (count == 0) {
            return;
        }
        // One extra row on each side lets an item slide in during a drag; with 5 visible rows, i
        // runs from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // When cyclic, neighbours wrap around the ends; otherwise rows past the ends stay
                // blank.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Centre of row i, shifted by the current drag.
            float y = centerY + i * itemHeight + scrollOffset;
            paint.setColor(i == 0 ? 0xFF333333 : 0xFF999999);
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                // A downward drag makes the offset positive.
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                updateCurrentItem();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // updateCurrentItem keeps the offset within half a row, so zeroing it lands on the
                // nearest item.
                scrollOffset = 0;   //停在最近的一项
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                break;
        }
        // Consumes every event while items exist, so the whole gesture stays with the wheel.
        return true;
    }

    //拖过半项时换到相邻一项；不循环时到头就停住
    private void updateCurrentItem() {
        int count = getCount();
        // Dragging down past half a row steps to the previous item and pulls the offset back one
        // row: with a height of 72, an offset of 40 becomes item - 1 with an offset of -32.
        while (scrollOffset > itemHeight / 2f) {
            if (!cyclic && currentItem == 0) {
                // When not cyclic and already at the first item, the drag is dropped so the wheel
                // can't pass the end.
                scrollOffset = 0;
                break;
            }
            // Adding count keeps the modulo non-negative when wrapping from 0.
            currentItem = (currentItem - 1 + count) % count;
            scrollOffset -= itemHeight;
        }
        while (scrollOffset < -itemHeight / 2f) {
            if (!cyclic && currentItem == count - 1) {
                scrollOffset = 0;
                break;
            }
            currentItem = (currentItem + 1) % count;
            scrollOffset += itemHeight;
        }
    }
}
