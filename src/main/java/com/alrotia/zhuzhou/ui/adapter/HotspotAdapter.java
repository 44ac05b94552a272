/*
 * Shows news entries as horizontal cells two fifths of the window wide. Each cell has a sized
 * picture and a title, and topic items get special formatting on the title via
 * CommonConstants.specialString.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseRecyclerAdapter;
import com.alrotia.zhuzhou.base.BaseRecyclerViewHolder;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.model.NewsInfoList;

import java.util.List;

public class HotspotAdapter extends BaseRecyclerAdapter<NewsInfoList.DataEntity> {
    private Context context;

    public HotspotAdapter(Context context, List<NewsInfoList.DataEntity> data) {
        super(context, R.layout.item_index_hotspot_news, data);
        this.context = context;
    }

    @Override
    protected <T> void viewManage(View view) {
        view.setLayoutParams(new LinearLayout.LayoutParams(CommonConstants.getWindowWidth(context) / 5 * 2, LinearLayout.LayoutParams.MATCH_PARENT));
        ImageView ivPicture = (ImageView) view.findViewById(R.id.iv_hotspot_news_img);
        // The picture is the cell width less 32 dp, with height in a 97:119 ratio. For example, a
        // 1080 px window gives a 432 px cell, and with 32 dp as 96 px the picture is 336 x 273 px
        // after integer division.
        ivPicture.setLayoutParams(new LinearLayout.LayoutParams(CommonConstants.getWindowWidth(context) / 5 * 2 - CommonConstants.dip2px(context, 32.0F), (CommonConstants.getWindowWidth(context) / 5 * 2 - CommonConstants.dip2px(context, 32.0F)) * 97 / 119));
    }

    @Override
    protected <T> void convert(BaseRecyclerViewHolder holder, T t) {
        NewsInfoList.DataEntity bean = (NewsInfoList.DataEntity) t;
        // Topic formatting applies when maintopic is "1", or when maintopic is empty and
        // topic_type is not.
        if ("1".equals(bean.getMaintopic()) || (TextUtils.isEmpty(bean.getMaintopic()) && !TextUtils.isEmpty(bean.getTopic_type()))) {
            holder.setText(R.id.tv_hotspot_news_title, CommonConstants.specialString(context, bean.getTitle()));
        }else{
            holder.setText(R.id.tv_hotspot_news_title, bean.getTitle());
        }
        holder.setImageResource(R.id.iv_hotspot_news_img, bean.getPicture());

    }
}
