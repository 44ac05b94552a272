/*
 * Lists service-guide affairs with the same row layout and holder pattern as the search-result
 * adapter, but reads Affair.DataEntity through its upper-case getters. A tap on a row starts
 * ServiceGuideDetailActivity carrying that affair's id, code and name plus guide_detail_type 0.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MeBaseAdapter;
import com.alrotia.zhuzhou.model.Affair;
import com.alrotia.zhuzhou.ui.activity.ServiceGuideDetailActivity;

import java.util.List;

/**
 * @category 服务指南列表 适配器
 */

public class ServiceGuideListAdapter extends MeBaseAdapter<Affair.DataEntity> {

    public ServiceGuideListAdapter(List list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and bound; a recycled row keeps the holder in its tag, which
        // this method set when it first built the row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_service_guide_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvServiceGuideDetailListContent.setText(list.get(position).getAFFAIRNAME());
        // Replaced on every call, so the captured position always matches the data the row now
        // shows.
        viewHolder.rlServiceGuideDetailListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ServiceGuideDetailActivity.class);
                // Unlike the search adapter, the id goes in as whatever type getAFFAIRID returns,
                // so the receiver must read it back as that same type.
                intent.putExtra("AFFAIRID", list.get(position).getAFFAIRID());
                intent.putExtra("AffAIRCODE", list.get(position).getAFFAIRCODE());
                intent.putExtra("AFFAIRNAME", list.get(position).getAFFAIRNAME());
                intent.putExtra("guide_detail_type", 0);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.tv_service_guide_detail_list_content)
        TextView tvServiceGuideDetailListContent;
        @Bind(R.id.imageView1)
        ImageView imageView1;
        @Bind(R.id.rl_service_guide_detail_list_item)
        RelativeLayout rlServiceGuideDetailListItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
