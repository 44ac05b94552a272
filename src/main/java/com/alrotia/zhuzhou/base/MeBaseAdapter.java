/*
 * ListView adapter base holding the list, the context and a ready LayoutInflater; getView hands
 * over to createView, where the subclass deals with convertView reuse. type lets one subclass draw
 * rows differently per page and stays 0 with the two-argument constructor.
 */
package com.alrotia.zhuzhou.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 描述: ListView适配器基类，子类只需实现createView
 */
public abstract class MeBaseAdapter<T> extends BaseAdapter {

    protected List<T> list;
    protected Context context;
    protected LayoutInflater inflater;
    protected int type;     //同一适配器用于不同页面时区分显示方式

    public MeBaseAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public MeBaseAdapter(List<T> list, int type, Context context) {
        this(list, context);
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // No bounds or null check; ListView only asks for positions below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    public abstract View createView(int position, View convertView, ViewGroup parent);
}
