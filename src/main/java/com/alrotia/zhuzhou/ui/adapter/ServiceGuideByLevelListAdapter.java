/*
 * Shows service affairs by name in a list. Tapping a row opens `ServiceGuideDetailActivity` with
 * that affair's id, code and name as extras. Rows are recycled through a tagged holder, and the
 * click listener is rebound on each call so it reads the entry at the current position.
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
import com.alrotia.zhuzhou.model.AffairByLevel;
import com.alrotia.zhuzhou.ui.activity.ServiceGuideDetailActivity;

import java.util.List;

public class ServiceGuideByLevelListAdapter extends MeBaseAdapter<AffairByLevel.DataEntity> {

    /**
     * The list is declared raw, so its element type is not checked here. `createView` treats each
     * element as `AffairByLevel.DataEntity`.
     */
    public ServiceGuideByLevelListAdapter(List list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Passing `parent` with `false` lets the row take its layout parameters from the list
            // without being attached to it.
            convertView = inflater.inflate(R.layout.item_service_guide_list,
                    parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tvServiceGuideDetailListContent.setText(list.get(position)
                .getAffairName());

        // The listener is replaced on each call, so a recycled container always opens the entry
        // for the current `position`.
        vh.rlServiceGuideDetailListItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        ServiceGuideDetailActivity.class);
                // Appending "" turns the affair id into a String extra, whatever its declared
                // type.
                intent.putExtra("AFFAIRID", list.get(position).getAffairid() + "");
                intent.putExtra("AffAIRCODE", list.get(position).getAffairCode());
                intent.putExtra("AFFAIRNAME", list.get(position).getAffairName());
                // This marks the detail screen's type as 0 for launches from this list.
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
