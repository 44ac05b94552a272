/*
 * Shows question entries in list_item_ask_interaction rows, reusing a row and its ViewHolder
 * through the view tag. Each row shows the question, then either the top answer with its time or a
 * prompt with the update time. Empty strings are shown as blank rather than formatted. For type 1,
 * the question's posting time replaces that time. A row tap opens InteractiveInfoDetailsActivity
 * with the entry under "data_v2".
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MeBaseAdapter;
import com.alrotia.zhuzhou.model.InteractiveListInfo_V2;
import com.alrotia.zhuzhou.ui.activity.InteractiveInfoDetailsActivity;
import com.alrotia.zhuzhou.ui.tools.Util;

import java.util.List;

public class Interactive_V2Adapter extends MeBaseAdapter<InteractiveListInfo_V2.DataEntitys> {

    public Interactive_V2Adapter(List<InteractiveListInfo_V2.DataEntitys> list, int type, Context context) {
        super(list, type, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // With no row to recycle, a new one is inflated and its holder stored in the tag, so later
        // binds skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_ask_interaction, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvTitle.setText(list.get(position).getQuestion());
        // Each time string is checked with TextUtils.isEmpty, which also treats null as empty,
        // before Util.getStandardDate is called. A missing time therefore leaves the label blank.
        if (list.get(position).getTopAnswer() == null) {
            viewHolder.tvRestore.setText("还没有互动，去互动一下吧！");
            viewHolder.tvPostTime.setText(TextUtils.isEmpty(list.get(position).getUpdateTime()) ? "" : Util.getStandardDate(list.get(position).getUpdateTime()));
        } else {
            viewHolder.tvRestore.setText(TextUtils.isEmpty(list.get(position).getTopAnswer().getAnswer()) ? "" : list.get(position).getTopAnswer().getAnswer());
            viewHolder.tvPostTime.setText(TextUtils.isEmpty(list.get(position).getTopAnswer().getAnswerTime()) ? "" : Util.getStandardDate(list.get(position).getTopAnswer().getAnswerTime()));
        }

        // This is applied after the answer branch, so for type 1 it overrides whichever time was
        // set there.
        if (type == 1) {
            viewHolder.tvPostTime.setText(TextUtils.isEmpty(list.get(position).getQuestionTime()) ? "" : Util.getStandardDate(list.get(position).getQuestionTime()));
        }

        // The listener is rebuilt on each bind so that the captured position matches the row's
        // current item.
        viewHolder.interactionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InteractiveInfoDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data_v2", list.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.ivAnswer)
        ImageView ivAnswer;
        @Bind(R.id.tvRestore)
        TextView tvRestore;
        @Bind(R.id.tvPostTime)
        TextView tvPostTime;
        @Bind(R.id.interaction_item)
        LinearLayout interactionItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
