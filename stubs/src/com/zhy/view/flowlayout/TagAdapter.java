/*
 * Small replacement for hongyang's flowlayout library (com.zhy.view.flowlayout), which is not
 * served: the adapter giving a TagFlowLayout one view per item.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * 标签适配器
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * 第position项的标签控件
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
