/*
 * Fills rows of a list of user evaluations and recycles row views through a tagged ViewHolder.
 * Each row shows the content and the vote, both as text and as a rating bar. It also shows the
 * creation time cut to sixteen characters, a fixed user name, and a vote label whose colour is
 * chosen by comparing it with two fixed strings.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MeBaseAdapter;
import com.alrotia.zhuzhou.model.EvaluateModel;

import java.util.List;

/**
 * 用户评价
 */
public class AcceptPointEvaluateAdapter extends MeBaseAdapter<EvaluateModel.DataEntity> {
    public AcceptPointEvaluateAdapter(List list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_accept_point_evaluate, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvContent.setText(list.get(position).getContent());
        holder.tvEvaluate.setText(list.get(position).getVote_content());

        // A one-character vote gets ".0" appended, e.g. "4" shows as "4.0", while "4.5" is shown
        // unchanged.
        if (list.get(position).getVote().length() == 1) {
            holder.tvEvaluateNumber.setText(list.get(position).getVote() + ".0");
        } else {
            holder.tvEvaluateNumber.setText(list.get(position).getVote());
        }

        // getVote() must be non-null and parse as a float, or parseFloat throws; "4.5" gives 4.5
        // stars.
        holder.ratingEvaluate.setRating(Float.parseFloat(list.get(position).getVote()));
        // Keeps the first sixteen characters, so a yyyy-MM-dd HH:mm:ss value keeps everything up
        // to the minutes; a shorter string throws.
        holder.tvPostTime.setText(list.get(position).getCreate_time().substring(0,16));
        holder.tvUserName.setText("匿名用户");

        // equals is called on the literal, so a null vote_content reaches the red branch rather
        // than throwing. Any label other than the two literals is coloured red.
        if ("好评".equals(list.get(position).getVote_content())) {
            holder.tvEvaluate.setTextColor(context.getResources().getColor(R.color.evaluate_number_color));
        } else if ("中评".equals(list.get(position).getVote_content())) {
            holder.tvEvaluate.setTextColor(context.getResources().getColor(R.color.accent_color));
        } else {
            holder.tvEvaluate.setTextColor(context.getResources().getColor(R.color.red));
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvEvaluateNumber)
        TextView tvEvaluateNumber;
        @Bind(R.id.ratingEvaluate)
        AppCompatRatingBar ratingEvaluate;
        @Bind(R.id.tvEvaluate)
        TextView tvEvaluate;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvPostTime)
        TextView tvPostTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
