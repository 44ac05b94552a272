/*
 * Shows a list of work records in rows of select_banshi_item, one record per row, and reuses rows
 * through a ViewHolder stored as each row's tag. Each of the seven text views shows one record
 * property. Tapping the row opens TransactionAuditActivity and passes the record's current affair
 * code under the key "currCode".
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MeBaseAdapter;
import com.alrotia.zhuzhou.model.WorkRecords;
import com.alrotia.zhuzhou.ui.activity.TransactionAuditActivity;

import java.util.List;

public class WorkRecordAdapter extends MeBaseAdapter<WorkRecords.Record> {

    public WorkRecordAdapter(List<WorkRecords.Record> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A row is inflated and bound only when no recycled view is offered. Otherwise the holder
        // saved in the tag is reused, so the tag must always hold a ViewHolder for this layout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_banshi_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All seven fields are written on every call, including for reused rows, so no text from a
        // previously shown record is left behind.
        viewHolder.shoulidanhaoTv.setText(list.get(position).getCURRAFFAIRCODE());
        viewHolder.shixiangmingchengTv.setText(list.get(position).getAFFAIRNAME());
        viewHolder.banlirenNameTv.setText(list.get(position).getPERSONNAME());
        viewHolder.shoulishijianTv.setText(list.get(position).getTRANSTIME());
        viewHolder.shoulirenNameTv.setText(list.get(position).getOPERATENAME());
        viewHolder.shoulijieguoTv.setText(list.get(position).getCURRFLOWRSTATUS());
        viewHolder.shouliliuchengTv.setText(list.get(position).getCURRFLOWRESULT());

        // Each bind installs a new listener in place of the old one, so a tap uses the position
        // the row was most recently bound to.
        viewHolder.banshiItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TransactionAuditActivity.class);
                intent.putExtra("currCode", list.get(position).getCURRAFFAIRCODE());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * ButterKnife fills the annotated fields in the constructor, so they can be used as soon as
     * the holder exists.
     */
    static
    class ViewHolder {
        @Bind(R.id.shoulidanhao_tv)
        TextView shoulidanhaoTv;
        @Bind(R.id.shixiangmingcheng_tv)
        TextView shixiangmingchengTv;
        @Bind(R.id.banlirenName_tv)
        TextView banlirenNameTv;
        @Bind(R.id.shoulishijian_tv)
        TextView shoulishijianTv;
        @Bind(R.id.shoulirenName_tv)
        TextView shoulirenNameTv;
        @Bind(R.id.shoulijieguo_tv)
        TextView shoulijieguoTv;
        @Bind(R.id.shouliliucheng_tv)
        TextView shouliliuchengTv;
        @Bind(R.id.banshi_item_layout)
        LinearLayout banshiItemLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
