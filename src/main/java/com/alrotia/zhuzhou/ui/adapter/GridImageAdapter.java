/*
 * Shows each path in the list as a thumbnail loaded from a local file, and shows a fixed add-image
 * icon for the "camera_default" marker entry. Rows are recycled with a small holder stored in the
 * tag.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MeBaseAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

/**
 * 发帖图片网格：每项是本地图片的完整路径，"camera_default" 表示添加图片的格子
 */
public class GridImageAdapter extends MeBaseAdapter<String> {

    public GridImageAdapter(Context context, List<String> list) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_image, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String path = list.get(position);
        // Only this exact string is treated as the marker; any other value is loaded as a file
        // path.
        if ("camera_default".equals(path)) {
            // 复用的格子可能还在加载上一张图片，先取消再显示添加图标
            ImageLoader.getInstance().cancelDisplayTask(holder.ivImg);
            holder.ivImg.setImageResource(R.mipmap.camera_default);
        } else {
            // The path gets the file scheme prefix so the loader reads it from local storage.
            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(path), holder.ivImg);
        }
        return convertView;
    }

    /**
     * Keeps the single image view so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView ivImg;

        ViewHolder(View view) {
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
        }
    }
}
