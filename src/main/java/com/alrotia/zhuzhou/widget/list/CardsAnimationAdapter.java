/*
 * Wraps another BaseAdapter and passes count, items, ids, view types and view creation through to
 * it. It adds a slide-up and fade-in the first time each position is shown. lastAnimatedPosition
 * records the highest position animated so far, so scrolling back up shows views without
 * animation. The observer registered in the constructor re-sends the wrapped adapter's change
 * notifications, which makes the list refresh through this wrapper.
 */
package com.alrotia.zhuzhou.widget.list;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * 卡片动画适配器：包装真正的适配器，条目第一次显示时从下方滑入、淡入。
 * 数据变化仍在被包装的适配器上通知，这里跟着刷新。
 */
public class CardsAnimationAdapter extends BaseAdapter {

    private static final long DURATION = 400;

    private final BaseAdapter mAdapter;
    private AbsListView mListView;
    /**
     * Never reset, even after a data change, so positions animated once never animate again.
     */
    private int lastAnimatedPosition = -1;   //已播放过动画的最大位置

    public CardsAnimationAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void setAbsListView(AbsListView listView) {
        mListView = listView;
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = mAdapter.getView(position, convertView, parent);
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            // Views slide in from half the list's height, or from 300 px when no list is set or
            // the list has not been laid out yet; with an 800 px list, a new view starts 400 px
            // lower.
            int distance = mListView != null && mListView.getHeight() > 0 ? mListView.getHeight() / 2 : 300;
            view.setTranslationY(distance);
            view.setAlpha(0);
            view.animate().translationY(0).alpha(1).setDuration(DURATION).start();
        }
        return view;
    }
}
