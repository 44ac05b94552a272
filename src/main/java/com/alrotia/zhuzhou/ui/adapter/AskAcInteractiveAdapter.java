/*
 * Renders interactive question entries as rows, each showing the poster's avatar, name and user
 * type, the title, a formatted update time, and the answer and view counts. MeBaseAdapter supplies
 * list, inflater and context and calls createView for each row. Rows are reused through a
 * ViewHolder stored as the view's tag. Tapping a row starts InteractiveInfoDetailsActivity with
 * that row's entry under the extra "data".
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MeBaseAdapter;
import com.alrotia.zhuzhou.model.InteractiveListInfo;
import com.alrotia.zhuzhou.ui.activity.InteractiveInfoDetailsActivity;
import com.alrotia.zhuzhou.ui.tools.Util;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AskAcInteractiveAdapter extends MeBaseAdapter<InteractiveListInfo.DataEntity.DataEntitys> {
    public AskAcInteractiveAdapter(List<InteractiveListInfo.DataEntity.DataEntitys> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and bound once. A recycled row hands back the holder saved in its
        // tag, so its views are looked up only on first use.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_ask_new_interactive, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageLoaderUtils.displayImage(list.get(position).getUser().getAvatarUrl(), viewHolder.ivHead, R.mipmap.icon_title_tudou, null);
        viewHolder.tvUserName.setText(TextUtils.isEmpty(list.get(position).getUser().getName()) ? "" : list.get(position).getUser().getName());
        viewHolder.tvContent.setText(list.get(position).getTitle());
        viewHolder.tvPostTime.setText(Util.getStandardDate(list.get(position).getUpdateTime()));
        // A null or empty count shows as "0" rather than blank, and an empty name or user type
        // shows as an empty string.
        viewHolder.tvAnswerNum.setText(TextUtils.isEmpty(list.get(position).getAnswerNum()) ? "0" : list.get(position).getAnswerNum());
        viewHolder.tvViewNum.setText(TextUtils.isEmpty(list.get(position).getViewNum()) ? "0" : list.get(position).getViewNum());
        viewHolder.tvUserLevel.setText(TextUtils.isEmpty(list.get(position).getUser().getUser_type()) ? "" : list.get(position).getUser().getUser_type());

        // Each bind sets a fresh listener that replaces the old one, so a recycled row opens the
        // entry at its current position. That entry is read from the list at click time.
        viewHolder.interactiveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, InteractiveInfoDetailsActivity.class);
                intent.putExtra("data", list.get(position));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's widgets. ButterKnife.bind fills them through the matching ViewBinder when a
     * row is first inflated.
     */
    static class ViewHolder {
        @Bind(R.id.ivHead)
        CircleImageView ivHead;
        @Bind(R.id.tvContent)
        TextView        tvContent;
        @Bind(R.id.tvUserName)
        TextView        tvUserName;
        @Bind(R.id.tvUserLevel)
        TextView        tvUserLevel;
        @Bind(R.id.tvPostTime)
        TextView        tvPostTime;
        @Bind(R.id.tv_viewNum)
        TextView        tvViewNum;
        @Bind(R.id.tv_answerNum)
        TextView        tvAnswerNum;
        @Bind(R.id.interactive_item)
        LinearLayout    interactiveItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
