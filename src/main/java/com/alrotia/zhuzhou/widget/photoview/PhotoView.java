/*
 * Shows a drawable scaled to fit and centered, and lets the user zoom by pinching or
 * double-tapping and pan while zoomed in. The drawn transform is baseMatrix, the fit-to-view
 * matrix rebuilt when the drawable or the size changes, followed by suppMatrix, which holds the
 * user's zoom and pan. applyMatrix combines the two, then shifts suppMatrix so the image stays
 * centered along any axis where it is smaller than the view and leaves no empty gap along any axis
 * where it is larger. onTouchEvent feeds every event to the scale detector and passes events to
 * the gesture detector only while no pinch is in progress.
 */
package com.alrotia.zhuzhou.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片控件：图片居中完整显示，双指缩放、双击放大/还原，放大后可拖动
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix baseMatrix = new Matrix();   //图片居中适应控件
    /**
     * Only uniform scales and translations are ever applied, so its x scale is the zoom relative
     * to the fitted size: 1 is fitted, and MAX_SCALE means three times that.
     */
    private final Matrix suppMatrix = new Matrix();   //用户的缩放、拖动
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        // MATRIX scale type makes the matrix passed to setImageMatrix control how the image is
        // drawn.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the new zoom to between 1 and 3 and applies only the ratio needed to
                // reach it. For example, at zoom 2.5 with a factor of 1.4 the target is 3, so the
                // applied step is 1.2.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed in, a double tap resets to the fitted view; otherwise it zooms to 2
                // around the tapped point.
                if (getScale() > 1f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The scroll distances are measured as previous position minus current position,
                // so they are negated to make the image follow the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            //放大时自己处理拖动，不让ViewPager翻页
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Returns true for every event, so this view keeps receiving the rest of each gesture.
        return true;
    }

    //图片按比例居中，并清除用户的缩放
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        // Returns early until both the view size and the drawable's size are known;
        // setImageDrawable and onSizeChanged each call this again later.
        if (d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // Any user zoom and pan is discarded whenever the base fit is recomputed.
        suppMatrix.reset();
        applyMatrix();
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    //限制图片不移出控件：比控件小的方向居中，比控件大的方向不留空白
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        float dx = fix(displayRect.left, displayRect.right, getWidth());
        float dy = fix(displayRect.top, displayRect.bottom, getHeight());
        // The same correction is added to suppMatrix, so the next gesture starts from the
        // corrected position.
        suppMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    private static float fix(float start, float end, int size) {
        if (end - start <= size) {
            // Example: an image 300 px wide whose left edge is at 50 in a 500 px view gives (500 -
            // 300) / 2 - 50 = 50, which leaves 100 px on each side.
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            // The image is wider than the view but its start edge is inside it, so the image is
            // pulled back to start at 0.
            return -start;
        }
        if (end < size) {
            // The image's end edge falls short of the view, so the image is shifted until that
            // edge meets the view's end.
            return size - end;
        }
        return 0;
    }
}
