/*
 * Moves its single pullable child, a header above it and a footer below it together by one shared
 * offset while the user drags. It reports refresh and load-more through OnRefreshListener.
 * dispatchTouchEvent decides when a drag becomes a pull by asking the child's Pullable checks,
 * halves the finger's movement and updates offset. release then either animates to the header or
 * footer height and calls the listener, or springs back to zero. state blocks new pulls until
 * refreshFinish or loadmoreFinish sets DONE and, 500 ms later, resets to INIT and animates back.
 * The child must be declared in XML, because onFinishInflate takes child 0.
 */
package com.alrotia.zhuzhou.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载布局。
 * XML中只放一个子控件：可拉动的内容控件（实现Pullable，如PullableScrollView、PullableListView），
 * 刷新头和加载尾由本控件在代码中添加。
 * 内容在顶部时下拉 -> onRefresh；内容到底部时上拉 -> onLoadMore；
 * 数据返回后调用 refreshFinish / loadmoreFinish（0 成功，1 失败）收起。
 */
public class PullToRefreshLayout extends FrameLayout {

    private static final int INIT = 0;        // 空闲
    private static final int REFRESHING = 1;  // 正在刷新
    private static final int LOADING = 2;     // 正在加载
    private static final int DONE = 3;        // 刷新/加载完成，等待收起

    /**
     * A pull can start only in INIT; REFRESHING and LOADING stay until the matching finish call
     * arrives.
     */
    private int state = INIT;
    private OnRefreshListener mListener;
    private View pullableView;
    private TextView headView;
    private TextView loadView;
    private final int refreshDist;   // 松手即刷新/加载的拉动距离，也是头尾的高度
    private final int touchSlop;
    private float offset;            // 内容的位移：>0 下拉，<0 上拉
    private float downY, lastY;
    private boolean pulling;         // 本次手势是否正在拉动
    private boolean pullDown;        // 拉动方向
    private ValueAnimator animator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 50 dp, for example 150 px on a screen with density 3.
        refreshDist = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headView = newTipView(context, "下拉刷新");
        loadView = newTipView(context, "上拉加载更多");
    }

    private TextView newTipView(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.GRAY);
        tv.setText(text);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the header and footer are added, which then become children 1 and 2.
        pullableView = getChildAt(0);
        addView(headView, new LayoutParams(LayoutParams.MATCH_PARENT, refreshDist));
        addView(loadView, new LayoutParams(LayoutParams.MATCH_PARENT, refreshDist));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 刷新结束
     *
     * @param refreshResult 0 成功，1 失败
     */
    public void refreshFinish(int refreshResult) {
        // Any value other than 0 counts as a failure.
        headView.setText(refreshResult == 0 ? "刷新成功" : "刷新失败");
        hideLater();
    }

    /**
     * 加载结束
     *
     * @param refreshResult 0 成功，1 失败
     */
    public void loadmoreFinish(int refreshResult) {
        loadView.setText(refreshResult == 0 ? "加载成功" : "加载失败");
        hideLater();
    }

    private void hideLater() {
        // DONE keeps a new pull from starting during the 500 ms delay before the views slide back.
        state = DONE;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                state = INIT;
                animateTo(0);
            }
        }, 500);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;   //内容占满本控件，头在其上方、尾在其下方（平时都在可见区外）
        pullableView.layout(0, 0, width, height);
        headView.layout(0, -refreshDist, width, 0);
        loadView.layout(0, height, width, height + refreshDist);
        applyOffset();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts without pulling; lastY measures the step between moves, and
                // downY measures the total distance for the slop check.
                downY = lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - lastY) / 2;   //阻尼：内容只移动手指距离的一半
                lastY = ev.getY();
                // A pull starts at most once per gesture, only in INIT, only after the total
                // finger movement exceeds the touch slop, and only in a direction the child
                // allows.
                if (!pulling && state == INIT && pullableView instanceof Pullable
                        && Math.abs(ev.getY() - downY) > touchSlop) {
                    Pullable pullable = (Pullable) pullableView;
                    if ((dy > 0 && pullable.canPullDown()) || (dy < 0 && pullable.canPullUp())) {
                        pulling = true;
                        // The direction is fixed for the rest of the gesture.
                        pullDown = dy > 0;
                        if (animator != null) {
                            animator.cancel();   //接住正在弹回的内容
                        }
                        //拉动开始后取消子控件的触摸（点击、滚动）
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pulling) {
                    // Clamped, so a downward pull never goes below 0 and an upward pull never goes
                    // above 0. Example: with a distance of 150, offset 140 plus dy 20 reaches 160
                    // and shows the release text; a later dy of -20 returns it to 140 and the
                    // normal text.
                    offset = pullDown ? Math.max(0, offset + dy) : Math.min(0, offset + dy);
                    if (pullDown) {
                        headView.setText(offset >= refreshDist ? "释放立即刷新" : "下拉刷新");
                    } else {
                        loadView.setText(-offset >= refreshDist ? "释放立即加载" : "上拉加载更多");
                    }
                    applyOffset();
                    // While pulling, move events are consumed here and never reach the child.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both end the pull in the same way.
                if (pulling) {
                    pulling = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    //松手：超过刷新距离则开始刷新/加载，否则弹回
    private void release() {
        // A downward pull keeps offset at 0 or above and an upward pull keeps it at 0 or below, so
        // at most one of the first two branches can match.
        if (offset >= refreshDist) {
            state = REFRESHING;
            headView.setText("正在刷新...");
            // The content stays open at the header height until refreshFinish is called.
            animateTo(refreshDist);
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else if (-offset >= refreshDist) {
            state = LOADING;
            loadView.setText("正在加载...");
            animateTo(-refreshDist);
            if (mListener != null) {
                mListener.onLoadMore(this);
            }
        } else {
            animateTo(0);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        // Animates from the current offset, so it continues smoothly from wherever the drag or an
        // interrupted animation left it.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        animator.start();
    }

    private void applyOffset() {
        // All three views share the same translation, so the header stays just above the content's
        // top edge and the footer just below its bottom edge.
        pullableView.setTranslationY(offset);
        headView.setTranslationY(offset);
        loadView.setTranslationY(offset);
    }

    /**
     * 刷新/加载监听
     */
    public interface OnRefreshListener {
        /**
         * 下拉刷新
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * 上拉加载更多
         */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
