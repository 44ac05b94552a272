/*
 * Fills a list from news entries: the first entry becomes a large head card, and each later entry
 * becomes a row showing title, brief, view count and picture. Tapping either kind opens a
 * special-topic screen or a news detail screen, chosen by one maintopic/topic_type test, and
 * passes the entry along with a fixed title. Rows also open a share popup, kept in a single field
 * until it is dismissed. Sharing needs the context to be an Activity.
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

public class NewsHetangYiJuAdapter extends MeBaseAdapter<NewsInfoList.DataEntity> {
    /**
     * At most one share popup exists at a time: the field stays non-null while the popup shows,
     * and its dismiss listener sets it back to null so the next tap can build a new one.
     */
    private SharePopupWindow popWindow;
    private ShareOnClickListener itemsOnClick;
    /**
     * Title, brief and picture of the row last tapped for sharing; they are copied into the
     * ShareOnClickListener when a popup is built.
     */
    private String umTitle;
    private String umContent;
    private String umUrlImage;


    public NewsHetangYiJuAdapter(List<NewsInfoList.DataEntity> list, Context context) {
        super(list, context);
    }


    /**
     * Position 0 always gets a freshly inflated head view and sets no tag on it. Other positions
     * reuse convertView only when it carries a ViewHolder tag, so a recycled head view, whose tag
     * is null, is discarded and a row is inflated instead.
     */
    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
       if (position==0){
           convertView = inflater.inflate(R.layout.hetang_consult_head, null);
           ViewHeadHolder holder = new ViewHeadHolder(convertView);
           // An entry counts as a special topic when maintopic is "1", or when maintopic is empty
           // and topic_type is not. For example, an empty maintopic with any non-empty topic_type
           // is special, while maintopic "0" is not. Special titles pass through
           // CommonConstants.specialString; plain ones are shown as they are, with null becoming
           // "".
           if ("1".equals(list.get(position).getMaintopic())||(TextUtils.isEmpty(list.get(position).getMaintopic())&&!TextUtils.isEmpty(list.get(position).getTopic_type()))){
               holder.tvTitle.setText(CommonConstants.specialString(context, TextUtils.isEmpty(list.get(position).getTitle())?"":list.get(position).getTitle()));
           }else {
               holder.tvTitle.setText(TextUtils.isEmpty(list.get(position).getTitle())?"":list.get(position).getTitle());
           }
           ImageLoaderUtils.displayImage(list.get(position).getPicture(), holder.ivImag, R.mipmap.icon_logo,null);
           holder.fragmentItem.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Intent intent=new Intent();
                   if ("1".equals(list.get(position).getMaintopic())||(TextUtils.isEmpty(list.get(position).getMaintopic())&&!TextUtils.isEmpty(list.get(position).getTopic_type()))){
                       intent.setClass(context, SpecialActivity.class);
                   }else {
                       intent.setClass(context, NewsInfoDetailsActivity.class);
                   }
                   // The title extra is index 3, the fourth string, of the hetang_consult array,
                   // the same for the head card and for rows.
                   intent.putExtra("title",context.getResources().getStringArray(R.array.hetang_consult)[3]);
                   intent.putExtra("NewsInfo", list.get(position));
                   context.startActivity(intent);
               }
           });
       }else {
       if (position!=0) {
           ViewHolder holder;
           if (convertView == null || (ViewHolder) convertView.getTag() == null) {
               convertView = inflater.inflate(R.layout.item_wenhuahetang, null);
               holder = new ViewHolder(convertView);
               convertView.setTag(holder);
           } else {
               holder = (ViewHolder) convertView.getTag();
           }
           list.get(position).getViewNum();
           if ("1".equals(list.get(position).getMaintopic())||(TextUtils.isEmpty(list.get(position).getMaintopic())&&!TextUtils.isEmpty(list.get(position).getTopic_type()))){
               holder.tvTitle.setText(CommonConstants.specialString(context, TextUtils.isEmpty(list.get(position).getTitle())?"":list.get(position).getTitle()));
           }else {
               holder.tvTitle.setText(TextUtils.isEmpty(list.get(position).getTitle())?"":list.get(position).getTitle());
           }
           holder.tvContent.setText(TextUtils.isEmpty(list.get(position).getBrief()) ? "" : list.get(position).getBrief());
           // An empty or null view count is shown as "0" rather than left blank.
           holder.tvNum.setText(TextUtils.isEmpty(list.get(position).getViewNum()) ? "0" : list.get(position).getViewNum());
           ImageLoaderUtils.displayImage(list.get(position).getPicture(), holder.img, R.mipmap.icon_logo,null);
           holder.llAsk1.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   Intent intent = new Intent();
                   if ("1".equals(list.get(position).getMaintopic())||(TextUtils.isEmpty(list.get(position).getMaintopic())&&!TextUtils.isEmpty(list.get(position).getTopic_type()))){
                       intent.setClass(context, SpecialActivity.class);
                   }else {
                       intent.setClass(context, NewsInfoDetailsActivity.class);
                   }
                   intent.putExtra("title", context.getResources().getStringArray(R.array.hetang_consult)[3]);
                   intent.putExtra("NewsInfo", list.get(position));

                   context.startActivity(intent);
               }
           });
           holder.llShare.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                   // These fields are refreshed on every tap, but a popup already showing keeps
                   // the values it was built with, since nothing is rebuilt while popWindow is
                   // non-null.
                   umTitle = list.get(position).getTitle();
                   umContent = list.get(position).getBrief();
                   umUrlImage = list.get(position).getPicture();
                   if (popWindow == null) {
                       // Casting context to Activity throws ClassCastException if the adapter was
                       // created with a non-Activity context.
                       popWindow = new SharePopupWindow((Activity) context);
                       itemsOnClick = new ShareOnClickListener(umTitle, umContent, umUrlImage, popWindow, ((Activity) context));
                       popWindow.setOnShareItemClickListener(itemsOnClick);
                       // The popup is attached through llAsk1's window and placed at the bottom
                       // centre with no offset.
                       popWindow.showAtLocation(holder.llAsk1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 底部显示
                       popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                           @Override
                           public void onDismiss() {
                               popWindow = null;
                           }
                       });
                   }
               }
           });
       }
   }
        return convertView;
    }

    /**
     * Holder for ordinary rows; the constructor binds all seven fields through the matching
     * binder, so each field is set once construction returns.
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
     * Holder for the head card at position 0; it is rebuilt on each call and never stored as a
     * tag.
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
