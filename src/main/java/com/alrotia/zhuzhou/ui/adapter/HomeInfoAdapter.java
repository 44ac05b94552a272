/*
 * Renders home info entries as rows showing the first picture, title, address, preferential text,
 * average price and publish date. Tapping a row opens HomeInfoDetailsActivity. The type passed to
 * the constructor goes to MeBaseAdapter and is sent as an extra along with the tapped entry. Rows
 * reuse a ViewHolder kept in the view's tag.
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
import com.alrotia.zhuzhou.model.HomeInfoList;
import com.alrotia.zhuzhou.ui.activity.HomeInfoDetailsActivity;
import com.alrotia.zhuzhou.ui.tools.Util;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;

import java.util.List;

public class HomeInfoAdapter extends MeBaseAdapter<HomeInfoList.DataEntity> {
    public HomeInfoAdapter(List<HomeInfoList.DataEntity> list, int type, Context context) {
        super(list, type, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.homeinfo_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The picture field holds URLs separated by "|", which is escaped because split takes a
        // regular expression. Only the first URL is shown, so "a.jpg|b.jpg" shows "a.jpg". split
        // returns at least one element, so index 0 exists.
        String[] pictureArray = list.get(position).getPicture().split("\\|");
        ImageLoaderUtils.displayImage((pictureArray[0] == null) ? "" : pictureArray[0], viewHolder.img, R.mipmap.icon_logo, null);
        viewHolder.tvTitle.setText(TextUtils.isEmpty(list.get(position).getTitle()) ? "" : list.get(position).getTitle());
        // Address and preferential text are hidden with GONE when empty, so the row closes up.
        // They are made visible again when a reused row has text.
        setTextViewAttr(viewHolder.tvAddress, (list.get(position).getAddress()));
        setTextViewAttr(viewHolder.tvPreferential, (list.get(position).getPreferential()));

        // For the price, empty text or a numeric zero shows "暂无报价". Any other number gains the
        // "元/㎡" unit, so "8500" shows "8500元/㎡". Non-numeric text is shown as given.
        if (TextUtils.isEmpty(list.get(position).getAverage_price())) {
            viewHolder.tvAveragePrice.setText("暂无报价");
        } else {
            if (Util.isNumeric(list.get(position).getAverage_price())) {
                if (Integer.parseInt(list.get(position).getAverage_price()) == 0) {
                    viewHolder.tvAveragePrice.setText("暂无报价");
                } else {
                    viewHolder.tvAveragePrice.setText(list.get(position).getAverage_price() + "元/㎡");
                }
            } else {
                viewHolder.tvAveragePrice.setText(list.get(position).getAverage_price());
            }
        }
        // Only the first ten characters of the formatted date are kept, so Util.getDateYmd must
        // return at least ten characters.
        viewHolder.tvPublishTime.setText(Util.getDateYmd(list.get(position).getPublishTime()).substring(0, 10));
        viewHolder.llAsk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeInfoDetailsActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("HomeInfo", list.get(position));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private void setTextViewAttr(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    static class ViewHolder {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.tv_Title)
        TextView  tvTitle;
        @Bind(R.id.tv_Address)
        TextView  tvAddress;
        @Bind(R.id.tv_preferential)
        TextView  tvPreferential;
        @Bind(R.id.tv_averagePrice)
        TextView  tvAveragePrice;
        @Bind(R.id.tv_publish_time)
        TextView  tvPublishTime;
        @Bind(R.id.llAsk1)
        LinearLayout llAsk1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
