/*
 * Shows material tables as rows, each with a tag name and a nested MyListView. Each nested list is
 * filled by its own TaberTagAdapter from that table's tag list, and the type passed in is handed
 * to every inner adapter.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MeBaseAdapter;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.model.MaterialTable;

import java.util.List;

/**
 * 物料标签适配器
 */
public class TaberAdapter extends MeBaseAdapter<MaterialTable> {
    public TaberAdapter(List<MaterialTable> list, int type, Context context) {
        super(list, type, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        MaterialTable materialTable = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so the row root's layout parameters are dropped.
            convertView = inflater.inflate(R.layout.item_material_table, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvTagName.setText(materialTable.getTagName());
        // A new inner adapter is made on every call, recycled rows included, so the nested list
        // always shows the tags of the table at this position.
        TaberTagAdapter taberTagAdapter = new TaberTagAdapter(materialTable.getTagList(),context,type);
        viewHolder.listView.setAdapter(taberTagAdapter);
        taberTagAdapter.notifyDataSetChanged();


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_tag_name)
        TextView tvTagName;
        @Bind(R.id.list_view)
        MyListView listView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
