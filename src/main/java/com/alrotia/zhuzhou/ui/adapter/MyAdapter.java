/*
 * Binds image paths into grid cells that carry a selection marker and reports taps to a listener
 * supplied by the caller. convert resets each recycled cell, loads the image from its path, and
 * marks the cell as selected when the path is in mSelectedImage. The listener receives both image
 * views, the position and that list, so it can change the selection.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.model.ViewHolder;

import java.util.List;

public class MyAdapter extends CommonAdapter<String>
{

    /**
     * 用户选择的图片，存储为图片的完整路径
     */
    public static List<String> mSelectedImage;

    /**
     * 文件夹路径
     */
    private String mDirPath;

    public MyAdapter(Context context, List<String> mDatas, int itemLayoutId,
                     String dirPath, List<String> mSelectedImage)
    {
        super(context, mDatas, itemLayoutId);
        this.mDirPath = dirPath;
        this.mSelectedImage = mSelectedImage;
    }

    @Override
    public void convert(final ViewHolder helper, final String item)
    {
        //设置no_pic
        helper.setImageResource(R.id.id_item_image, R.mipmap.pictures_no);
        //设置no_selected
        helper.setImageResource(R.id.id_item_select,
                R.mipmap.picture_unselected);
        //设置图片
        helper.setImageByUrl(R.id.id_item_image, item);

        final ImageView mImageView = (ImageView) helper.getView(R.id.id_item_image);
        final ImageView mSelect = (ImageView) helper.getView(R.id.id_item_select);

        // Clears any dimming left over from a cell that was selected before it was recycled.
        mImageView.setColorFilter(null);
        //设置ImageView的点击事件
        mImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The position is read when the cell is tapped, not when it is bound. A tap does
                // nothing when no listener is set or when the position is past the end of mDatas.
                int position = helper.getPosition();
                if (mDatas != null&&mOnItemClickListener != null&&position<mDatas.size()) {
                    mOnItemClickListener.onItemClick(mImageView, mSelect,position, mDatas.get(position),mSelectedImage);
                }
            }
        });
        /**
         * 已经选择过的图片，显示出选择过的效果
         */
        if (mSelectedImage.contains(item))
        {
            mSelect.setImageResource(R.mipmap.pictures_selected);
            // Tag 1 marks the cell as selected and tag 0 as not selected, for code that reads
            // mSelect's tag.
            mSelect.setTag(Integer.valueOf(1));
            mImageView.setColorFilter(Color.parseColor("#77000000"));
        }else{
            mSelect.setTag(Integer.valueOf(0));
        }

    }

    public interface OnItemClickListener{
        void onItemClick(ImageView mImageView, ImageView mSelect,int position,String item,List<String> mSelectedImage);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
