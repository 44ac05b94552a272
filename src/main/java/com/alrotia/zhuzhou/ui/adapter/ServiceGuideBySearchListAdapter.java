/*
 * Shows search results as rows of affair names, reusing each row's holder through the view tag.
 * Tapping a row opens ServiceGuideDetailActivity with the affair's id, code and name, plus
 * guide_detail_type 0.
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
import com.alrotia.zhuzhou.model.AffairBySearch;
import com.alrotia.zhuzhou.ui.activity.ServiceGuideDetailActivity;

import java.util.List;

/**
 * 被搜索的标签
 */
public class ServiceGuideBySearchListAdapter extends MeBaseAdapter<AffairBySearch.DataEntity> {

    public ServiceGuideBySearchListAdapter(List list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and bound once; a recycled row gets its holder back from the tag,
        // so no view lookup is repeated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_service_guide_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvServiceGuideDetailListContent.setText(list.get(position).getAffairName());
        // The listener is set again on every call, so a recycled row opens the item at its current
        // position, not the one it first showed.
        viewHolder.rlServiceGuideDetailListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ServiceGuideDetailActivity.class);
                // The id is turned into a String by concatenation. Extra keys are case-sensitive,
                // so the receiver must read them with these exact spellings, AffAIRCODE included.
                intent.putExtra("AFFAIRID", list.get(position).getAffairid()+"");
                intent.putExtra("AffAIRCODE", list.get(position).getAffairCode());
                intent.putExtra("AFFAIRNAME", list.get(position).getAffairName());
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
