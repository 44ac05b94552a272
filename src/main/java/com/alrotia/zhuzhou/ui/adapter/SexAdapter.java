/*
 * Shows each string in the list as one row, reusing the city-picker item layout. Row clicks are
 * left to the list's own item click listener.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MeBaseAdapter;

import java.util.List;

/**
 * 性别选择框的选项（男 / 女），点击由列表的 OnItemClickListener 处理
 */
public class SexAdapter extends MeBaseAdapter<String> {

    public SexAdapter(List<String> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        TextView tvSex;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_city_select_item, parent, false);
            tvSex = (TextView) convertView.findViewById(R.id.cityselect_item_text);
            // The TextView itself is stored as the tag, so no holder class is needed for a single
            // view.
            convertView.setTag(tvSex);
        } else {
            tvSex = (TextView) convertView.getTag();
        }
        tvSex.setText(list.get(position));
        return convertView;
    }
}
