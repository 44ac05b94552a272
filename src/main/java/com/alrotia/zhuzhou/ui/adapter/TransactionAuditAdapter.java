/*
 * Shows one audit step per row: the record's status, result, operator and time each get a fixed
 * Chinese label and go into four TextViews. A ViewHolder kept in the row tag avoids repeated
 * findViewById calls on recycled rows. Every bind overwrites all four fields, so no stale text
 * survives recycling.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MeBaseAdapter;
import com.alrotia.zhuzhou.model.TransactionAudit;

import java.util.List;

/**
 * 事务审核记录：每行一个办理环节
 */
public class TransactionAuditAdapter extends MeBaseAdapter<TransactionAudit.Affair.AffairRecord> {

    public TransactionAuditAdapter(List<TransactionAudit.Affair.AffairRecord> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_transaction_audit, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TransactionAudit.Affair.AffairRecord record = list.get(position);
        // Values are joined by string concatenation, so whatever the getter returns appears right
        // after the label, e.g. "办理结果：" followed by the result.
        viewHolder.tvRecordStatus.setText("办理环节：" + record.getRECORDSTATUS());
        viewHolder.tvRecordResult.setText("办理结果：" + record.getRECORDRESULT());
        viewHolder.tvOperatorName.setText("经办人：" + record.getOPERATORNAME());
        viewHolder.tvRecordTime.setText("办理时间：" + record.getRECORDTIME());
        return convertView;
    }

    /**
     * Holds the four TextViews, found once when the row is first inflated.
     */
    static class ViewHolder {
        TextView tvRecordStatus;
        TextView tvRecordResult;
        TextView tvOperatorName;
        TextView tvRecordTime;

        ViewHolder(View view) {
            tvRecordStatus = (TextView) view.findViewById(R.id.tv_record_status);
            tvRecordResult = (TextView) view.findViewById(R.id.tv_record_result);
            tvOperatorName = (TextView) view.findViewById(R.id.tv_operator_name);
            tvRecordTime = (TextView) view.findViewById(R.id.tv_record_time);
        }
    }
}
