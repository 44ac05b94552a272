/*
 * Fills each row of a material list from a MaterialDetail and opens PostMaterialActivity when a
 * row is tapped. createView reuses a recycled row and its ViewHolder through the view tag, or
 * inflates layout_net_work_item and binds a new holder. It then writes the title, copy count and
 * remark text and attaches a click listener that passes the shown title on as fileName.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MeBaseAdapter;
import com.alrotia.zhuzhou.model.MaterialDetail;
import com.alrotia.zhuzhou.ui.activity.PostMaterialActivity;

import java.util.List;

public class MaterialTagAdapter extends MeBaseAdapter {
    public MaterialTagAdapter(List list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        MaterialDetail material = (MaterialDetail) list.get(position);
        ViewHolder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.layout_net_work_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // Removes every space in the name, not only the ones at the ends, so "A B" shows as "AB".
        holder.tvTitle.setText(material.getMATNAME().replace(" ",""));
        // Only a REQUIRED value of exactly "是" gets the "收" prefix; any other value gets "需". With
        // MATTYPE "X" and MATNUMBER "2" the text reads "收X2份".
        if(material.getREQUIRED().equals("是")) {
            holder.tvCopies.setText("收"+material.getMATTYPE()+material.getMATNUMBER()+"份");
        }else{
            holder.tvCopies.setText("需"+material.getMATTYPE()+material.getMATNUMBER()+"份");
        }
        // An empty or null remark falls back to the fixed text "可以携带".
        holder.tvRemark.setText("备注："+ (TextUtils.isEmpty(material.getREMARKS()) ? "可以携带":material.getREMARKS()));

        final ViewHolder finalHolder = holder;
        // The listener is replaced on every call, so a recycled row opens with the title it
        // currently shows, read from the TextView at click time.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,PostMaterialActivity.class);
                intent.putExtra("fileName", finalHolder.tvTitle.getText().toString().trim());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder{
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_copies)
        TextView tvCopies;
        @Bind(R.id.tv_remark)
        TextView tvRemark;
        @Bind(R.id.iv_upload_to_cloud)
        ImageView ivUploadToCloud;
        @Bind(R.id.ll_item)
        LinearLayout llItem;
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
