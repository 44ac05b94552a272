/*
 * Adapts a list of NewsInfoList.DataEntity items to a list view. The item at index 0 is drawn as a
 * header with a picture and title, and each later item as a row with a picture, title, brief and
 * view count. createView picks the layout by position, fills it through ButterKnife-bound holders,
 * and wires clicks that open SpecialActivity or NewsInfoDetailsActivity. Share clicks open one
 * SharePopupWindow at a time, which stays in a field until it is dismissed and needs the context
 * to be an Activity.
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
 * list, context and inflater are not declared here, so they come from MeBaseAdapter.
 */
public class NewsHetangWenHuaAdapter extends MeBaseAdapter<NewsInfoList.DataEntity> {
    private ShareOnClickListener itemsOnClick;
    /**
     * Non-null only while a share popup is showing; the dismiss listener resets it, and that reset
     * is what lets the next share click open a new popup.
     */
    private SharePopupWindow popWindow;
    /**
     * These hold the title, brief and picture of the last item whose share button was clicked, and
     * each share click overwrites them, even while a popup is already open.
     */
    private String umTitle;
    private String umContent;
    private String umUrlImage;
    public NewsHetangWenHuaAdapter(List<NewsInfoList.DataEntity> list, Context context) {
        super(list, context);
    }

    /**
     * Position 0 always gets a freshly inflated header and ignores convertView; other positions
     * reuse convertView only when it carries a ViewHolder tag.
     */
    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {

        if (position==0){
            convertView=inflater.inflate(R.layout.hetang_consult_head, null);
            ViewHeadHolder viewHeadHolder=new ViewHeadHolder(convertView);

            // An item counts as a special topic when maintopic is "1", or when maintopic is empty
            // and topic_type is set. For example, maintopic null with topic_type "x" qualifies,
            // while maintopic "0" never does, whatever topic_type holds. Special titles are passed
            // through CommonConstants.specialString.
            if ("1".equals(list.get(position).getMaintopic())||(TextUtils.isEmpty(list.get(position).getMaintopic())&&!TextUtils.isEmpty(list.get(position).getTopic_type()))){
                viewHeadHolder.tvTitle.setText(CommonConstants.specialString(context,TextUtils.isEmpty(list.get(position).getTitle())?"":list.get(position).getTitle()));
            }else {
                viewHeadHolder.tvTitle.setText(TextUtils.isEmpty(list.get(position).getTitle())?"":list.get(position).getTitle());
            }
            ImageLoaderUtils.displayImage(TextUtils.isEmpty(list.get(position).getPicture())?"":list.get(position).getPicture(), viewHeadHolder.ivImag, R.mipmap.icon_logo,null);
            viewHeadHolder.fragmentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    // Re-tests the same rule at click time with the captured position, so
                    // whichever item sits at that index when the click happens decides the target
                    // activity.
                    if ("1".equals(list.get(position).getMaintopic())||(TextUtils.isEmpty(list.get(position).getMaintopic())&&!TextUtils.isEmpty(list.get(position).getTopic_type()))){
                        intent.setClass(context, SpecialActivity.class);
                    }else {
                        intent.setClass(context, NewsInfoDetailsActivity.class);
                    }
                    // Both target activities receive the first string of hetang_consult as "title"
                    // and the whole DataEntity as "NewsInfo".
                    intent.putExtra("title",context.getResources().getStringArray(R.array.hetang_consult)[0]);
                    intent.putExtra("NewsInfo",list.get(position));
                    context.startActivity(intent);
                }
            });
        }
        else if(position!=0){
            ViewHolder holder;
            // A missing convertView, or one without a ViewHolder tag such as the header, is
            // replaced by a freshly inflated item layout that is then tagged.
            if (convertView==null||((ViewHolder)convertView.getTag())==null) {
                //加载布局
                convertView = inflater.inflate(R.layout.item_wenhuahetang, null);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder=(ViewHolder)convertView.getTag();
            }
            list.get(position).getViewNum();

            // Same special-topic rule as the header: maintopic "1", or an empty maintopic with a
            // non-empty topic_type.
            if ("1".equals(list.get(position).getMaintopic())||(TextUtils.isEmpty(list.get(position).getMaintopic())&&!TextUtils.isEmpty(list.get(position).getTopic_type()))){
                holder.tvTitle.setText(CommonConstants.specialString(context,TextUtils.isEmpty(list.get(position).getTitle())?"":list.get(position).getTitle()));
            }else {
                holder.tvTitle.setText(TextUtils.isEmpty(list.get(position).getTitle())?"":list.get(position).getTitle());
            }
            holder.tvContent.setText(TextUtils.isEmpty(list.get(position).getBrief())?"":list.get(position).getBrief());
            // A null or empty view count is shown as "0".
            holder.tvNum.setText(TextUtils.isEmpty(list.get(position).getViewNum())?"0":list.get(position).getViewNum());
            // Unlike the header, the picture is passed as it is, without replacing an empty value
            // by "".
            ImageLoaderUtils.displayImage(list.get(position).getPicture(),holder.img,R.mipmap.icon_logo,null);
            holder.llAsk1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent();
                    if ("1".equals(list.get(position).getMaintopic())||(TextUtils.isEmpty(list.get(position).getMaintopic())&&!TextUtils.isEmpty(list.get(position).getTopic_type()))){
                        intent.setClass(context, SpecialActivity.class);
                    }else {
                        intent.setClass(context, NewsInfoDetailsActivity.class);
                    }
                    intent.putExtra("title",context.getResources().getStringArray(R.array.hetang_consult)[0]);
                    intent.putExtra("NewsInfo",list.get(position));
                    context.startActivity(intent);
                }
            });

            // A final copy, so the share listener can anchor the popup to this row's llAsk1.
            final ViewHolder finalHolder = holder;
            holder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    umTitle = list.get(position).getTitle();
                    umContent = list.get(position).getBrief();
                    umUrlImage = list.get(position).getPicture();
                    // While a popup is showing, further share clicks only update the um fields and
                    // open nothing.
                    if(popWindow==null){
                        // The cast throws ClassCastException if the adapter was built with a
                        // context that is not an Activity.
                        popWindow = new SharePopupWindow((Activity) context);
                        itemsOnClick = new ShareOnClickListener(umTitle,umContent,umUrlImage, popWindow, (Activity)context);
                        popWindow.setOnShareItemClickListener(itemsOnClick);
                        //设置layout在PopupWindow中显示的位置
                        popWindow.showAtLocation(finalHolder.llAsk1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Clearing the field on dismiss lets the next share click create a
                                // new popup.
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
     * The field names and ids must match the generated ViewHolder binder, which ButterKnife.bind
     * uses to fill these fields.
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
     * Holds the header's views, filled by the generated ViewHeadHolder binder when the constructor
     * runs.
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
