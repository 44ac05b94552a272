/*
 * Item holder whose setters look up a child view by id once, cache it in views, and return this so
 * calls can be chained, for example setText(...).setVisibility(...).
 */
package com.alrotia.zhuzhou.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;

/**
 * 描述: RecyclerView通用ViewHolder，按id缓存子控件并提供常用的设置方法
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<View>();

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A missing id caches null, so the search repeats on every call and the setter then throws
        // NullPointerException on the null view.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type throws ClassCastException where the
        // result is assigned.
        return (V) view;
    }

    public BaseRecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * 加载网络图片
     */
    public BaseRecyclerViewHolder setImageResource(int viewId, String url) {
        ImageView iv = getView(viewId);
        ImageLoaderUtils.displayImage(url, iv, R.mipmap.icon_logo, null);
        return this;
    }

    public BaseRecyclerViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
