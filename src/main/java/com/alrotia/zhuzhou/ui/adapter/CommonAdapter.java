/*
 * Base adapter over a list that the caller supplies, with one layout for every row. getCount and
 * getItem read mDatas directly, so changes made to that list appear after notifyDataSetChanged.
 * getView gets a new or recycled holder through ViewHolder.get and hands the binding to convert.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alrotia.zhuzhou.model.ViewHolder;

import java.util.List;

/**
 * 通用适配器：每行都用同一个布局，子类只需在 convert 中填充 ViewHolder
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * Held by reference rather than copied, and it must not be null because getCount reads its
     * size.
     */
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 复用 convertView 中的 ViewHolder，并更新其位置
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        // convert runs on every bind, including recycled rows, so it has to set every view it uses
        // or old values will show.
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, T item);
}
