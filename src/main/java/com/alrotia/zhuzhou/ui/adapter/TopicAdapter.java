/*
 * Builds the rows of a topic list: each row shows one column's title and, below it, one inflated
 * news view per article in that column. Tapping an article opens NewsInfoDetailsActivity with the
 * adapter-wide title and the article object as extras. Rows are recycled through a ViewHolder
 * stored as the row's tag, so every bind must fully rewrite the row's contents.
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

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MeBaseAdapter;
import com.alrotia.zhuzhou.model.TopicList;
import com.alrotia.zhuzhou.ui.activity.NewsInfoDetailsActivity;
import com.alrotia.zhuzhou.ui.tools.Util;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;

import java.util.List;

/**
 * 专题列表：每行是专题下的一个栏目（栏目名 + 文章），点击文章进入新闻详情
 */
public class TopicAdapter extends MeBaseAdapter<TopicList.DataEntity> {
    /**
     * 详情页的标题
     */
    private String title;

    public TopicAdapter(String title, List<TopicList.DataEntity> list, Context context) {
        super(list, context);
        this.title = title;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_topic, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TopicList.DataEntity topic = list.get(position);
        viewHolder.tvTopicTitle.setText(topic.getTitle());
        // 复用的行可能带着别的栏目的文章，先清空再加入
        viewHolder.llTopicNews.removeAllViews();
        // A column with no information list still shows its title, with an empty article area,
        // because the container was cleared above.
        if (topic.getInformation() != null) {
            for (final TopicList.DataEntity.Information information : topic.getInformation()) {
                // Inflating with the container as parent but attachToRoot false gives the child
                // the container's layout params; addView below does the attaching.
                View newsView = inflater.inflate(R.layout.item_topic_news, viewHolder.llTopicNews, false);
                ImageView ivImg = (ImageView) newsView.findViewById(R.id.iv_img);
                TextView tvTitle = (TextView) newsView.findViewById(R.id.tv_title);
                TextView tvTime = (TextView) newsView.findViewById(R.id.tv_time);
                ImageLoaderUtils.displayImage(information.getPicture(), ivImg, R.mipmap.icon_logo, null);
                tvTitle.setText(information.getTitle());
                // An empty publish time gives a blank label. Otherwise Util.getStandardDate turns
                // a seconds timestamp into relative text such as "3小时前" and passes non-numeric
                // text through unchanged.
                tvTime.setText(TextUtils.isEmpty(information.getPublishTime()) ? "" : Util.getStandardDate(information.getPublishTime()));
                newsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewsInfoDetailsActivity.class);
                        // Every article gets the same title, and the article goes under the key
                        // "TopicList.DataEntity.Information", which the detail page has to read
                        // with that exact key.
                        intent.putExtra("title", title);
                        intent.putExtra("TopicList.DataEntity.Information", information);
                        context.startActivity(intent);
                    }
                });
                viewHolder.llTopicNews.addView(newsView);
            }
        }
        return convertView;
    }

    /**
     * Looked up once when a row is inflated and reused each time that row is recycled.
     */
    static class ViewHolder {
        TextView tvTopicTitle;
        LinearLayout llTopicNews;

        ViewHolder(View view) {
            tvTopicTitle = (TextView) view.findViewById(R.id.tv_topic_title);
            llTopicNews = (LinearLayout) view.findViewById(R.id.ll_topic_news);
        }
    }
}
