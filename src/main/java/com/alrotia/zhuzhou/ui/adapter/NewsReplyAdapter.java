/*
 * Binds each comment row with the avatar, name, content, formatted time and one text line per
 * child reply. Rows are recycled through a holder stored in the tag. The child reply container is
 * emptied and rebuilt on each bind, because its contents depend on the comment.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MeBaseAdapter;
import com.alrotia.zhuzhou.model.ReplyList;
import com.alrotia.zhuzhou.ui.tools.Util;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;

import java.util.List;

/**
 * 新闻 / 房产详情下的评论列表：头像、昵称、时间、内容和子回复
 */
public class NewsReplyAdapter extends MeBaseAdapter<ReplyList.DataEntity.DataEntitys> {

    public NewsReplyAdapter(List<ReplyList.DataEntity.DataEntitys> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_interactive_details, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ReplyList.DataEntity.DataEntitys reply = list.get(position);
        ImageLoaderUtils.displayImage(reply.getUser().getAvatarUrl(), viewHolder.itemCivImg, R.mipmap.icon_title_tudou, null);
        viewHolder.itemTvName.setText(reply.getUser().getName());
        viewHolder.itemTvContent.setText(reply.getAnswer());
        viewHolder.itemTvPostTime.setText(Util.getStandardDate(reply.getAnswerTime()));
        // 复用的行可能带着别的评论的子回复，先清空再加入
        viewHolder.itemLlGatherChildren.removeAllViews();
        // A null or empty children list hides the container with GONE, so the row leaves no empty
        // gap for it.
        if (reply.getChildren() != null && reply.getChildren().size() > 0) {
            for (ReplyList.DataEntity.DataEntitys.Children child : reply.getChildren()) {
                TextView textView = new TextView(context);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Each child reply is one line of the form name plus full-width colon plus answer,
                // for example user "甲" with answer "同意" shows "甲：同意".
                textView.setText(child.getUser().getName() + "：" + child.getAnswer());
                // Fully opaque dark gray, with the alpha byte first in the ARGB value.
                textView.setTextColor(0xFF3C3C3C);
                // Set in sp, so the text scales with the user's font size setting.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                viewHolder.itemLlGatherChildren.addView(textView);
            }
            viewHolder.itemLlGatherChildren.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemLlGatherChildren.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the five views found once when a row is inflated.
     */
    static class ViewHolder {
        ImageView itemCivImg;
        TextView itemTvName;
        TextView itemTvPostTime;
        TextView itemTvContent;
        LinearLayout itemLlGatherChildren;

        ViewHolder(View view) {
            itemCivImg = (ImageView) view.findViewById(R.id.item_civ_img);
            itemTvName = (TextView) view.findViewById(R.id.item_tv_name);
            itemTvPostTime = (TextView) view.findViewById(R.id.item_tv_post_time);
            itemTvContent = (TextView) view.findViewById(R.id.item_tv_content);
            itemLlGatherChildren = (LinearLayout) view.findViewById(R.id.item_ll_gather_children);
        }
    }
}
