/*
 * Wraps one inflated list row and caches lookups of its child views. The private constructor
 * inflates the layout and stores the holder as the row's tag, and get() either builds a new holder
 * or takes the stored one back out of a recycled row. getView looks a child up with findViewById
 * only the first time its id is asked for. The setters return the holder so calls can be chained.
 */
package com.alrotia.zhuzhou.model;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * 通用 ListView/GridView 的 ViewHolder，由 CommonAdapter 通过 get() 取得
 */
public class ViewHolder {

    /**
     * Child views keyed by view id, filled lazily by getView.
     */
    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder as the tag is what lets get() take it back out of a recycled
        // convertView.
        mConvertView.setTag(this);
    }

    /**
     * convertView 为空时新建，否则复用其 tag 中的 ViewHolder 并更新位置
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A recycled row now shows a different item, so the position is overwritten instead of
        // kept from the row's first use.
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // SparseArray.get gives null both for a missing key and for a stored null, so an id absent
        // from the layout is searched again on every call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    /**
     * 加载本地图片，path 为文件的完整路径
     */
    public ViewHolder setImageByUrl(int viewId, String path) {
        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(path), (ImageView) getView(viewId));
        return this;
    }
}
