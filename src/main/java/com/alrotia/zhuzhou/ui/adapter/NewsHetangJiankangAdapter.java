/*
 * Shows news entries as list rows with a picture, title, brief and view count. A tap on the row
 * opens a detail screen, and a tap on the share area opens a share popup. createView reuses or
 * inflates the row and its holder, fills it from the entry at position, and sets listeners that
 * capture that position. A single popup field is shared by all rows, so only one share popup is
 * open at a time, and the field is cleared when the popup is dismissed.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.base.MeBaseAdapter;
import com.alrotia.zhuzhou.model.NewsInfoList;
import com.alrotia.zhuzhou.ui.activity.NewsInfoDetailsActivity;
import com.alrotia.zhuzhou.ui.activity.SpecialActivity;
import com.alrotia.zhuzhou.ui.popwindow.SharePopupWindow;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;
import com.alrotia.zhuzhou.util.ShareOnClickListener;

import java.util.List;

public class NewsHetangJiankangAdapter extends MeBaseAdapter<NewsInfoList.DataEntity> {
    /**
     * Share state shared by every row. These fields are set when a popup opens and keep their
     * values after it closes, except popWindow, which is reset to null on dismissal.
     */
    private ShareOnClickListener itemsOnClick;
    private SharePopupWindow popWindow;
    private String umTitle;
    private String umContent;
    private String umUrlImage;

    public NewsHetangJiankangAdapter(List<NewsInfoList.DataEntity> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_jiankanghetang, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An entry counts as a special topic when maintopic is "1", or when maintopic is empty but
        // topic_type is set. Such titles go through CommonConstants.specialString, and all others
        // are shown as they are. The same test picks the target screen on tap.
        if("1".equals(list.get(position).getMaintopic())||(TextUtils.isEmpty(list.get(position).getMaintopic())&&!TextUtils.isEmpty(list.get(position).getTopic_type()))){
            holder.tvTitle.setText(CommonConstants.specialString(context,TextUtils.isEmpty(list.get(position).getTitle())?"": list.get(position).getTitle()));
        }else{
            holder.tvTitle.setText(TextUtils.isEmpty(list.get(position).getTitle())?"": list.get(position).getTitle());
        }

        holder.tvContent.setText(TextUtils.isEmpty(list.get(position).getBrief())?"": list.get(position).getBrief());
        // A missing view count shows as "0", and a missing title or brief shows as empty text.
        holder.tvNum.setText(TextUtils.isEmpty(list.get(position).getViewNum())?"0":list.get(position).getViewNum());
        ImageLoaderUtils.displayImage(list.get(position).getPicture(), holder.img, R.mipmap.icon_logo, null);
        // Listeners are set again on every call, so a recycled row acts on the entry it currently
        // shows.
        holder.llAsk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if("1".equals(list.get(position).getMaintopic())||(TextUtils.isEmpty(list.get(position).getMaintopic())&&!TextUtils.isEmpty(list.get(position).getTopic_type()))){
                    intent.setClass(context, SpecialActivity.class);
                }else{
                    intent.setClass(context, NewsInfoDetailsActivity.class);
                }
                // The screen title is the third entry of the hetang_consult array and is the same
                // for every row.
                intent.putExtra("title",context.getResources().getStringArray(R.array.hetang_consult)[2]);
                intent.putExtra("NewsInfo",list.get(position));
                context.startActivity(intent);
            }
        });
        final ViewHolder finalHolder = holder;
        holder.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while a popup is already open does nothing. The title, brief and picture
                // are read only when a new popup is created.
                if (popWindow == null) {
                    umTitle = list.get(position).getTitle();
                    umContent = list.get(position).getBrief();
                    umUrlImage = list.get(position).getPicture();
                    // Casting context to Activity means this adapter must be built with an
                    // Activity, or a share tap throws ClassCastException.
                    popWindow = new SharePopupWindow((Activity) context);

                    itemsOnClick = new ShareOnClickListener(umTitle, umContent, umUrlImage,
                            popWindow, (Activity) context);
                    popWindow.setOnShareItemClickListener(itemsOnClick);
                    // The popup is anchored to the row's llAsk1 view and placed at the bottom
                    // centre with no offset.
                    popWindow.showAtLocation(finalHolder.llAsk1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            popWindow = null;
                        }
                    });
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.tv_Title)
        TextView tvTitle;
        @Bind(R.id.tv_Content)
        TextView tvContent;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.llAsk1)
        LinearLayout llAsk1;
        @Bind(R.id.ll_share)
        LinearLayout llShare;
        @Bind(R.id.ll_comment)
        LinearLayout llComment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
