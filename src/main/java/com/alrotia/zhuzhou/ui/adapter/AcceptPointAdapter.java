/*
 * Fills rows of a list of service acceptance points and recycles row views through a tagged
 * ViewHolder. createView inflates item_accept_point only when no row is passed in. It then writes
 * the name, the trimmed address, the phone and the bracketed time from the entity at position.
 * getAddress does the trimming by splitting the address on a fixed district name.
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
import com.alrotia.zhuzhou.model.ServiceAcceptPointModel;

import java.util.List;

/**
 * 受理点
 */
public class AcceptPointAdapter extends MeBaseAdapter<ServiceAcceptPointModel.DataEntity> {
    public AcceptPointAdapter(List list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The null parent means layout params from the item's root are not applied. The holder
            // is stored as the tag so a recycled row skips the view lookups.
            convertView = inflater.inflate(R.layout.item_accept_point, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvQuTitle.setText(list.get(position).getName());
        // Removes the district part from the address, so a value of the form X荷塘区Y is shown as Y.
        holder.tvQuAddress.setText(getAddress(list.get(position).getAddress(), "荷塘区"));
        holder.tvQuPhone.setText(list.get(position).getPhone());
        // getTime() is wrapped in brackets, e.g. "9:00-17:00" shows as "(9:00-17:00)".
        holder.tvQuTime.setText("(" + list.get(position).getTime() + ")");
        holder.view1.setVisibility(View.VISIBLE);

        return convertView;
    }

    /**
     * Returns the text after district when it occurs once, e.g. "株洲市荷塘区红旗路" gives "红旗路"; no match
     * gives address, a trailing match gives the part before it, two or more matches give address.
     * address must be non-null; district is a regex.
     */
    private String getAddress(String address, String district) {
        String result = address;
        String[] split = address.split(district);
        // An address equal to the district splits into an empty array, so neither branch runs and
        // the whole address is kept.
        if (split.length == 1) {
            result = split[0];
        } else if (split.length == 2) {
            result = split[1];
        }
        return result;
    }

    static class ViewHolder {
        @Bind(R.id.tvQuTitle)
        TextView tvQuTitle;
        @Bind(R.id.tvQuName)
        TextView tvQuName;
        @Bind(R.id.tvQuAddress)
        TextView tvQuAddress;
        @Bind(R.id.tvQuPhone)
        TextView tvQuPhone;
        @Bind(R.id.tvQuTime)
        TextView tvQuTime;
        @Bind(R.id.tvGoThere)
        TextView tvGoThere;
        @Bind(R.id.view1)
        View view1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
