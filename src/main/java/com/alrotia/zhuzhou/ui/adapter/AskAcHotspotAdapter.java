/*
 * Fills rows of a news list with an image and a title, and opens one of two screens when a row is
 * tapped. The same two-field test on maintopic and topic_type is evaluated in createView and again
 * in the click listener, so the title styling and the activity started match. A change to one test
 * must be mirrored in the other. Rows are recycled through a tagged ViewHolder.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.base.MeBaseAdapter;
import com.alrotia.zhuzhou.model.NewsInfoList;
import com.alrotia.zhuzhou.ui.activity.NewsInfoDetailsActivity;
import com.alrotia.zhuzhou.ui.activity.SpecialActivity;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;

import java.util.List;

/**
 * 时政要闻
 */
public class AskAcHotspotAdapter extends MeBaseAdapter<NewsInfoList.DataEntity> {

    public AskAcHotspotAdapter(List<NewsInfoList.DataEntity> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_ask_policy, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoaderUtils.displayImage(list.get(position).getPicture(),holder.ivImg,R.mipmap.icon_logo,null);
        // A plain title is shown only when maintopic is not "1" and either maintopic is non-empty
        // or topic_type is empty. Traces: maintopic "0" gives a plain title; maintopic "1" gives
        // the special form; an empty maintopic with topic_type "x" gives the special form; both
        // empty gives a plain title.
        if (!"1".equals(list.get(position).getMaintopic())
                && (!TextUtils.isEmpty(list.get(position).getMaintopic()) || TextUtils.isEmpty(list.get(position).getTopic_type()))) {
            holder.tvTitle.setText(list.get(position).getTitle());
        }else {
            // The special branch passes the title through CommonConstants.specialString with the
            // context.
            holder.tvTitle.setText(CommonConstants.specialString(context, list.get(position).getTitle()));
        }

        holder.askPolicyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentNews = null;
                // This is the same test as above: a plain row opens NewsInfoDetailsActivity, and
                // any other row opens SpecialActivity.
                if (!"1".equals(list.get(position).getMaintopic())
                        && (!TextUtils.isEmpty(list.get(position).getMaintopic()) || TextUtils.isEmpty(list.get(position).getTopic_type()))) {
                    intentNews = new Intent(context, NewsInfoDetailsActivity.class);
                } else {
                    intentNews = new Intent(context, SpecialActivity.class);
                }
                // Both activities receive the same hotspot title string, and the entity under the
                // key "NewsInfo".
                intentNews.putExtra("title",context.getResources().getString(R.string.hotspot_news));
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
        @Bind(R.id.ask_policy_item)
        LinearLayout askPolicyItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
