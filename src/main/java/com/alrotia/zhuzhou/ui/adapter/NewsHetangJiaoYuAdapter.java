/*
 * Fills a list of news entries, drawing row 0 with a head layout and every other row with an item
 * layout. One test decides whether an entry is a special topic: it styles the title and picks
 * which activity a tap opens. Item rows keep their holder in the view's tag so recycled views skip
 * inflation. The share button on an item row opens one popup at a time. That popup is tracked in
 * the popWindow field, which its dismiss listener resets. context must be an Activity, since the
 * share path casts it.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * list, context and inflater are read from MeBaseAdapter.
 */
public class NewsHetangJiaoYuAdapter extends MeBaseAdapter<NewsInfoList.DataEntity> {
    /**
     * This field is non-null while a share popup is open. The share click uses it to refuse a
     * second popup, and the dismiss listener clears it.
     */
    private SharePopupWindow popWindow;
    /**
     * umTitle, umContent and umUrlImage hold the title, brief and picture of the row whose share
     * button was clicked last.
     */
    private String umTitle;
    private String umContent;
    private String umUrlImage;
    private ShareOnClickListener itemsOnClick;

    public NewsHetangJiaoYuAdapter(List<NewsInfoList.DataEntity> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        // Row 0 ignores convertView and inflates the head layout on every call, so a recycled item
        // row handed in here is discarded.
        if (position == 0) {
            convertView = inflater.inflate(R.layout.hetang_consult_head, null);
            final ViewHeadHolder holder = new ViewHeadHolder(convertView);
            // An entry is a special topic when maintopic is "1", or when maintopic is empty and
            // topic_type is not. For example, a null maintopic with any non-empty topic_type
            // qualifies, while maintopic "0" never does. Special titles pass through
            // CommonConstants.specialString.
            if ("1".equals(list.get(position).getMaintopic()) || (TextUtils.isEmpty(list.get(position).getMaintopic()) && !TextUtils.isEmpty(list.get(position).getTopic_type()))) {
                holder.tvTitle.setText(CommonConstants.specialString(context, TextUtils.isEmpty(list.get(position).getTitle()) ? "" : list.get(position).getTitle()));
            } else {
                holder.tvTitle.setText(TextUtils.isEmpty(list.get(position).getTitle()) ? "" : list.get(position).getTitle());
            }
            ImageLoaderUtils.displayImage(TextUtils.isEmpty(list.get(position).getPicture()) ? "" : list.get(position).getPicture(), holder.ivImag, R.mipmap.icon_logo, null);
            // The listener captures position and reads the entry again on click, repeating the
            // special-topic test to choose the target screen.
            holder.fragmentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if ("1".equals(list.get(position).getMaintopic()) || (TextUtils.isEmpty(list.get(position).getMaintopic()) && !TextUtils.isEmpty(list.get(position).getTopic_type()))) {
                        intent.setClass(context, SpecialActivity.class);
                    } else {
                        intent.setClass(context, NewsInfoDetailsActivity.class);
                    }
                    // Every row sends the second entry of R.array.hetang_consult as the title
                    // extra, along with the whole entry under NewsInfo.
                    intent.putExtra("title", context.getResources().getStringArray(R.array.hetang_consult)[1]);
                    intent.putExtra("NewsInfo", list.get(position));
                    context.startActivity(intent);
                }
            });
        } else if (position != 0) {
            ViewHolder holder = null;
            holder = convertView == null ? null : (ViewHolder) convertView.getTag();
            if (holder == null) {
                convertView = inflater.inflate(R.layout.item_jiaoyu, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if ("1".equals(list.get(position).getMaintopic()) || (TextUtils.isEmpty(list.get(position).getMaintopic()) && !TextUtils.isEmpty(list.get(position).getTopic_type()))) {
                holder.tvTitle.setText(CommonConstants.specialString(context, TextUtils.isEmpty(list.get(position).getTitle()) ? "" : list.get(position).getTitle()));
            } else {
                holder.tvTitle.setText(TextUtils.isEmpty(list.get(position).getTitle()) ? "" : list.get(position).getTitle());
            }
            holder.tvContent.setText(TextUtils.isEmpty(list.get(position).getBrief()) ? "" : list.get(position).getBrief());
            // An empty or missing view count is shown as "0".
            holder.tvNum.setText(TextUtils.isEmpty(list.get(position).getViewNum()) ? "0" : list.get(position).getViewNum());
            // Unlike the head row, the picture is passed through unchanged here, without the
            // empty-string substitution.
            ImageLoaderUtils.displayImage(list.get(position).getPicture(), holder.img, R.mipmap.icon_logo, null);
            holder.llAsk1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    if ("1".equals(list.get(position).getMaintopic()) || (TextUtils.isEmpty(list.get(position).getMaintopic()) && !TextUtils.isEmpty(list.get(position).getTopic_type()))) {
                        intent.setClass(context, SpecialActivity.class);
                    } else {
                        intent.setClass(context, NewsInfoDetailsActivity.class);
                    }
                    intent.putExtra("title", context.getResources().getStringArray(R.array.hetang_consult)[1]);
                    intent.putExtra("NewsInfo", list.get(position));
                    context.startActivity(intent);
                }
            });
            // The holder is copied into a final local so the anonymous listener can reach it. The
            // popup is anchored to this row's llAsk1.
            final ViewHolder finalHolder = holder;
            holder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These values are refreshed on every click but reach a listener only when a
                    // new popup is created below. While one is open, a click on another row only
                    // overwrites the fields.
                    umTitle = list.get(position).getTitle();
                    umContent = list.get(position).getBrief();
                    umUrlImage = list.get(position).getPicture();
                    if (popWindow == null) {
                        // The cast throws ClassCastException if the adapter was built with a
                        // Context that is not an Activity.
                        popWindow = new SharePopupWindow((Activity) context);
                        itemsOnClick = new ShareOnClickListener(umTitle, umContent, umUrlImage, popWindow, (Activity) context);
                        popWindow.setOnShareItemClickListener(itemsOnClick);
                        popWindow.showAtLocation(finalHolder.llAsk1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Clearing the field lets the next share click build a new popup
                                // carrying that row's values.
                                popWindow = null;
                            }
                        });
                    }
                }
            });
        }
        // The result is the freshly inflated head view for row 0, or the new or recycled item view
        // for any other row.
        return convertView;
    }

    /**
     * Holds the head row's three views, which the constructor binds through ButterKnife.
     */
    static class ViewHeadHolder {
        @Bind(R.id.iv_imag)
        ImageView ivImag;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.fragment_item)
        FrameLayout fragmentItem;

        ViewHeadHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds an item row's views and is stored as that row's tag so createView can reuse it.
     */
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
