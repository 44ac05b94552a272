/*
 * Lists the affairs that can be applied for online, showing each by name. Tapping a row opens the
 * service guide detail screen with the affair's id, code, name and a flag that asks for the online
 * entry. Rows are recycled with a holder stored in the tag, and the click listener is set again on
 * every bind.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MeBaseAdapter;
import com.alrotia.zhuzhou.model.AffairsIsnetaccept;
import com.alrotia.zhuzhou.ui.activity.ServiceGuideDetailActivity;

import java.util.List;

/**
 * 网上可申请事项列表，点击进入办事指南详情（显示网上办事入口）
 */
public class NetWorkAdapter extends MeBaseAdapter<AffairsIsnetaccept.DataEntity> {

    public NetWorkAdapter(List<AffairsIsnetaccept.DataEntity> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating against the parent without attaching keeps the row root's layout
            // parameters.
            convertView = inflater.inflate(R.layout.item_service_guide_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvContent.setText(list.get(position).getAffairName());
        // A new listener is set on each bind and captures the current position, so a recycled row
        // opens the item it now shows.
        viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ServiceGuideDetailActivity.class);
                // 详情页用 getStringExtra 读取 AFFAIRID，int 须先转成 String
                intent.putExtra("AFFAIRID", list.get(position).getAffairid() + "");
                // Extra keys are case-sensitive, so "AffAIRCODE" must be read with exactly this
                // spelling.
                intent.putExtra("AffAIRCODE", list.get(position).getAffairCode());
                intent.putExtra("AFFAIRNAME", list.get(position).getAffairName());
                // 1：显示网上办事入口
                intent.putExtra("guide_detail_type", 1);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvContent;
        View rlItem;

        ViewHolder(View view) {
            tvContent = (TextView) view.findViewById(R.id.tv_service_guide_detail_list_content);
            rlItem = view.findViewById(R.id.rl_service_guide_detail_list_item);
        }
    }
}
