/*
 * Shows a list of news entries in which position 0 uses a large head layout and every other
 * position uses a compact row with a brief, a view count and a share area. `createView` picks the
 * layout by position, fills it from the entry at that index, and attaches click listeners. The
 * listeners open either a special-topic screen or a detail screen. Share taps build a single share
 * popup, stored in `popWindow`, and only one exists at a time: the dismiss listener clears the
 * field so a later tap can create a new one.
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

public class NewsHetangYueDuAdapter extends MeBaseAdapter<NewsInfoList.DataEntity> {
    /**
     * The `um*` fields hold the title, brief and picture of the row most recently tapped for
     * sharing. They are shared across all rows and overwritten on every share tap.
     */
    private String umTitle;
    private String umContent;
    /**
     * This is non-null only while a share popup is showing. Its null state is the signal that a
     * new popup may be created.
     */
    private SharePopupWindow popWindow;
    private ShareOnClickListener itemsOnClick;
    private String umUrlImage;

    public NewsHetangYueDuAdapter(List<NewsInfoList.DataEntity> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        // The head row is inflated fresh on every call and never reuses `convertView` or sets a
        // tag.
        if (position == 0) {
            convertView = inflater.inflate(R.layout.hetang_consult_head, null);
            ViewHeadHolder viewHeadHolder = new ViewHeadHolder(convertView);

            // `&&` binds tighter than `||`, so the test is true when maintopic is "1", or when
            // maintopic is empty and topic_type is not. Examples: maintopic "1" gives true;
            // maintopic "" with topic_type "2" gives true; maintopic "0" gives false. A true
            // result decorates the title via `specialString`.
            if ("1".equals(list.get(position).getMaintopic()) || TextUtils.isEmpty(list.get(position).getMaintopic()) && !TextUtils.isEmpty(list.get(position).getTopic_type())) {
                viewHeadHolder.tvTitle.setText(CommonConstants.specialString(context, TextUtils.isEmpty(list.get(position).getTitle()) ? "" : list.get(position).getTitle()));
            } else {
                viewHeadHolder.tvTitle.setText(TextUtils.isEmpty(list.get(position).getTitle()) ? "" : list.get(position).getTitle());
            }
            // A missing picture URL is passed as "", and `icon_logo` is supplied as the image
            // resource.
            ImageLoaderUtils.displayImage(TextUtils.isEmpty(list.get(position).getPicture()) ? "" : list.get(position).getPicture(), viewHeadHolder.ivImag, R.mipmap.icon_logo, null);
            viewHeadHolder.fragmentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();

                    // The same maintopic/topic_type test as the title decides the target screen,
                    // so a decorated title always opens `SpecialActivity`.
                    if ("1".equals(list.get(position).getMaintopic()) || TextUtils.isEmpty(list.get(position).getMaintopic()) && !TextUtils.isEmpty(list.get(position).getTopic_type())) {
                        intent.setClass(context, SpecialActivity.class);
                    } else {
                        intent.setClass(context, NewsInfoDetailsActivity.class);
                    }
                    // The "title" extra is the fifth entry of the `hetang_consult` array,
                    // whichever entry was tapped.
                    intent.putExtra("title", context.getResources().getStringArray(R.array.hetang_consult)[4]);
                    intent.putExtra("NewsInfo", list.get(position));
                    context.startActivity(intent);
                }
            });
        } else if (position != 0) {
            ViewHolder holder;
            // A null tag also forces inflation. That case covers a recycled head view, which
            // carries no holder tag, arriving at a non-zero position.
            if (convertView == null || (ViewHolder) convertView.getTag() == null) {
                convertView = inflater.inflate(R.layout.item_wenhuahetang, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            list.get(position).getViewNum();
            if ("1".equals(list.get(position).getMaintopic()) || TextUtils.isEmpty(list.get(position).getMaintopic()) && !TextUtils.isEmpty(list.get(position).getTopic_type())) {
                holder.tvTitle.setText(CommonConstants.specialString(context, TextUtils.isEmpty(list.get(position).getTitle()) ? "" : list.get(position).getTitle()));
            } else {
                holder.tvTitle.setText(TextUtils.isEmpty(list.get(position).getTitle()) ? "" : list.get(position).getTitle());
            }
            holder.tvContent.setText(TextUtils.isEmpty(list.get(position).getBrief()) ? "" : list.get(position).getBrief());
            // A missing view count is shown as "0".
            holder.tvNum.setText(TextUtils.isEmpty(list.get(position).getViewNum()) ? "0" : list.get(position).getViewNum());
            // Unlike the head row, the picture URL is passed through without an empty check.
            ImageLoaderUtils.displayImage(list.get(position).getPicture(), holder.img, R.mipmap.icon_logo, null);

            // Listeners are reattached on every call, so a recycled row always acts on the current
            // `position`.
            holder.llAsk1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    if ("1".equals(list.get(position).getMaintopic()) || TextUtils.isEmpty(list.get(position).getMaintopic()) && !TextUtils.isEmpty(list.get(position).getTopic_type())) {
                        intent.setClass(context, SpecialActivity.class);
                    } else {
                        intent.setClass(context, NewsInfoDetailsActivity.class);
                    }
                    intent.putExtra("title", context.getResources().getStringArray(R.array.hetang_consult)[4]);
                    intent.putExtra("NewsInfo", list.get(position));
                    context.startActivity(intent);
                }
            });
            // The anonymous listener needs a final reference to the holder, because `holder`
            // itself is assigned in two branches.
            final ViewHolder finalHolder = holder;
            holder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The `um*` fields are updated on every tap. The share listener, however,
                    // receives these values only when a new popup is created.
                    umTitle = list.get(position).getTitle();
                    umContent = list.get(position).getBrief();
                    umUrlImage = list.get(position).getPicture();
                    if (popWindow == null) {
                        // Casting `context` to `Activity` requires the adapter to have been
                        // constructed with an `Activity`.
                        popWindow = new SharePopupWindow((Activity) context);
                        itemsOnClick = new ShareOnClickListener(umTitle, umContent, umUrlImage, popWindow, (Activity) context);
                        popWindow.setOnShareItemClickListener(itemsOnClick);
                        // The popup is anchored to this row's content area and shown at the bottom
                        // centre.
                        popWindow.showAtLocation(finalHolder.llAsk1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Resetting the field here is what allows the next share tap to
                                // open a popup again.
                                popWindow = null;
                            }
                        });
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * This holder is used for rows at positions other than 0. It is stored as the view's tag for
     * reuse.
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

    /**
     * This holder is created anew for each head view and is never stored as a tag.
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

}
