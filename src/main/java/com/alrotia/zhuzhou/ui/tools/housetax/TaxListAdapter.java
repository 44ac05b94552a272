/*
 * Lists tax calculation results, one TaxData per row, showing the name plus a self column and an
 * enterprise column. addData appends rows and refreshes the list, and getView binds each row
 * through a ViewHolder stored in the row tag. TYPE_STRING rows put their value in the self column
 * and hide the enterprise column. Other rows show both values and hide the enterprise column only
 * when its text is empty.
 */
package com.alrotia.zhuzhou.ui.tools.housetax;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ui.tools.housetax.entity.TaxData;

import java.util.ArrayList;

/**
 * 税费计算结果列表：每行名称 + 自然人一栏 + 企业一栏（无内容时隐藏）；
 * TYPE_STRING 的行只显示 value
 */
public class TaxListAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Starts empty and only grows, because addData appends rather than replacing earlier results.
     */
    private ArrayList<TaxData> list = new ArrayList<TaxData>();

    public TaxListAdapter(Context context)
    {
        this.context = context;
    }

    public void addData(ArrayList<TaxData> data)
    {
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            // Inflating against parent without attaching keeps the layout params from
            // item_tax_list.
            convertView = LayoutInflater.from(context).inflate(
                R.layout.item_tax_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        TaxData data = list.get(position);
        holder.tvName.setText(data.name);
        if (data.type == TaxData.TYPE_STRING)
        {
            holder.tvSelf.setText(data.getValueString(TaxData.TYPE_STRING));
            // Hidden here, so the other branch has to set visibility back explicitly when a
            // recycled row is reused.
            holder.tvEnterprise.setVisibility(View.GONE);
        }
        else
        {
            holder.tvSelf.setText(data.getValueString(TaxData.TYPE_SELF));
            String enterprise = data.getValueString(TaxData.TYPE_ENTERPRISE);
            holder.tvEnterprise.setText(enterprise);
            // Setting VISIBLE explicitly undoes a GONE left by a TYPE_STRING row that this view
            // showed earlier.
            holder.tvEnterprise.setVisibility(TextUtils.isEmpty(enterprise) ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder
    {
        TextView tvName;
        TextView tvSelf;
        TextView tvEnterprise;

        ViewHolder(View view)
        {
            tvName = (TextView) view.findViewById(R.id.tv_tax_name);
            tvSelf = (TextView) view.findViewById(R.id.tv_tax_self);
            tvEnterprise = (TextView) view.findViewById(R.id.tv_tax_enterprise);
        }
    }
}
