/*
 * Renders one question per list row, reusing a row and its ViewHolder stored as the view's tag.
 * Each row shows the question, then either the top answer and its time or a prompt with the
 * entry's update time. When type is 1, that time is replaced by the question's own posting time.
 * Tapping the row opens InteractiveInfoDetailsActivity with the whole entry and its question id.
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
import com.alrotia.zhuzhou.model.InteractiveListInfo;
import com.alrotia.zhuzhou.ui.activity.InteractiveInfoDetailsActivity;
import com.alrotia.zhuzhou.ui.tools.Util;

import java.util.List;

/**
 * 互动
 */
public class InteractiveAdapter extends MeBaseAdapter<InteractiveListInfo.DataEntity.DataEntitys> {

    public InteractiveAdapter(List<InteractiveListInfo.DataEntity.DataEntitys> list, int type, Context context) {
        super(list, type, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder is kept in the tag; later calls skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_ask_interaction, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTitle.setText(list.get(position).getQuestion());
        // A null top answer selects the placeholder prompt. Otherwise the answer text is shown,
        // and its time is formatted only when the time string is non-empty.
        if (list.get(position).getTopAnswer() == null) {
            viewHolder.tvRestore.setText("还没有互动，去互动一下吧！");
            viewHolder.tvPostTime.setText(Util.getStandardDate(list.get(position).getUpdateTime()));
        } else {
            viewHolder.tvRestore.setText(list.get(position).getTopAnswer().getAnswer());
            viewHolder.tvPostTime.setText(TextUtils.isEmpty(list.get(position).getTopAnswer().getAnswerTime()) ? "" : Util.getStandardDate(list.get(position).getTopAnswer().getAnswerTime()));
        }
        // This runs after both branches, so for type 1 the question time overwrites whichever time
        // was set above; an empty question time gives a blank label.
        if (type == 1) {
            viewHolder.tvPostTime.setText(TextUtils.isEmpty(list.get(position).getQuestionTime()) ? "" : Util.getStandardDate(list.get(position).getQuestionTime()));
        }
        // A new listener is set on every bind so that a recycled row opens the entry for its
        // current position.
        viewHolder.interactionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InteractiveInfoDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", list.get(position));
                bundle.putString("question_Id", list.get(position).getQuestionId());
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
