/*
 * Fills rows of a news list with an image and a title, and opens a detail screen when a row is
 * tapped. createView reuses the tagged ViewHolder of a recycled row. It loads the entity's picture
 * through ImageLoaderUtils, passing R.mipmap.icon_logo along. It then installs a click listener
 * that starts NewsInfoDetailsActivity with a title string and the entity as extras.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MeBaseAdapter;
import com.alrotia.zhuzhou.model.NewsInfoList;
import com.alrotia.zhuzhou.ui.activity.NewsInfoDetailsActivity;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;

import java.util.List;

/**
 * 政府公告
 */
public class AskAcGovernmentAdapter extends MeBaseAdapter<NewsInfoList.DataEntity> {

    public AskAcGovernmentAdapter(List<NewsInfoList.DataEntity> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_ask_government, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoaderUtils.displayImage(list.get(position).getPicture(),holder.ivImg,R.mipmap.icon_logo,null);
        holder.tvTitle.setText(list.get(position).getTitle());

        // A new listener replaces the previous one on every bind, so a recycled row opens the item
        // now at its position. position is final so the anonymous class can capture it.
        holder.askGovernmentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentNews = new Intent(context, NewsInfoDetailsActivity.class);
                intentNews.putExtra("title",context.getResources().getString(R.string.government_news));
                // This putExtra overload compiles only because the entity is Serializable or
                // Parcelable.
                intentNews.putExtra("NewsInfo",list.get(position));
                context.startActivity(intentNews);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.ivImg)
        ImageView ivImg;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.ask_government_item)
        LinearLayout askGovernmentItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
