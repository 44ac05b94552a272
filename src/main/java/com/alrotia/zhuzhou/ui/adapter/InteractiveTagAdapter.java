/*
 * Renders forum posts in list rows showing author avatar, name and level, title, update time,
 * answer and view counts, and up to three thumbnails parsed from a '|'-separated string. Thumbnail
 * sizes come from width, which the constructor takes from the type argument, so that argument
 * serves as a pixel width. Tapping a thumbnail opens ImageViewActivity with every parsed URL and
 * the tapped index. Tapping the row opens InteractiveInfoDetailsActivity with the post. dip2px
 * converts the dp gaps between thumbnails to pixels.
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
import com.alrotia.zhuzhou.model.InteractiveTagListInfo;
import com.alrotia.zhuzhou.ui.activity.ImageViewActivity;
import com.alrotia.zhuzhou.ui.activity.InteractiveInfoDetailsActivity;
import com.alrotia.zhuzhou.ui.tools.Util;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class InteractiveTagAdapter extends MeBaseAdapter<InteractiveTagListInfo.DataEntity.DataEntitys.ForumData> {
    private int width;

    public InteractiveTagAdapter(List<InteractiveTagListInfo.DataEntity.DataEntitys.ForumData> list, int type, Context context) {
        super(list, type, context);
        this.width = type;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_interactive, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getUser() is dereferenced here and below without a null check, so each post needs a
        // user. A fallback icon is given for the avatar.
        ImageLoaderUtils.displayImage(list.get(position).getUser().getAvatarUrl(), viewHolder.ivHead, R.mipmap.icon_title_tudou,null);
        viewHolder.tvUserName.setText(TextUtils.isEmpty(list.get(position).getUser().getName()) ? "" : list.get(position).getUser().getName());
        viewHolder.tvContent.setText(list.get(position).getTitle());
        viewHolder.tvPostTime.setText(Util.getStandardDate(list.get(position).getUpdateTime()));
        viewHolder.tvAnswerNum.setText(list.get(position).getAnswerNum());
        viewHolder.tvViewNum.setText(list.get(position).getViewNum());
        viewHolder.tvUserLevel.setText(list.get(position).getUser().getUser_type());

        // 缩略图，最多显示三张
        if (!TextUtils.isEmpty(list.get(position).getThumb())) {
            // Thumbnails from a recycled row are cleared before new ones are added; otherwise
            // images of an earlier post would remain.
            viewHolder.llGatherImg.removeAllViews();
            // split takes a regex, so the pipe is escaped. For example, "a|b|c|d" yields four
            // URLs; only three are shown, but imgList keeps all four for the viewer.
            final String[] imgs = list.get(position).getThumb().split("\\|");
            final List<String> imgList = Arrays.asList(imgs);
            int maxImgLength = imgs.length > 3 ? 3 : imgs.length;
            for (int i = 0; i < maxImgLength; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each thumbnail is a third of the width minus the gaps, with a 200:135 aspect.
                // For example, at width 1080 px, density 3 and three images: the gaps are 10 dp,
                // or 30 px; the width is (1080-30)/3 = 350 px; the height is 350*135/200 = 236 px
                // after integer division.
                imageView.setLayoutParams(new LinearLayout.LayoutParams((width - dip2px(context, 5 * (maxImgLength - 1))) / 3
                        , (width - dip2px(context, 5 * (maxImgLength - 1))) / 3 * 135 / 200));
                // Only the middle thumbnail gets margins: 5 dp on each side when there are three
                // images, and 5 dp on the left with two. A single image gets none. Copying the
                // existing params keeps the computed size.
                if (i == 1) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageView.getLayoutParams());
                    if (maxImgLength == 3) {
                        lp.setMargins(dip2px(context, 5), 0, dip2px(context, 5), 0);
                    }else if (maxImgLength == 2) {
                        lp.setMargins(dip2px(context, 5), 0, 0, 0);
                    }
                    imageView.setLayoutParams(lp);
                }
                ImageLoaderUtils.displayImage(imgList.get(i), imageView, R.mipmap.icon_logo,null);
                // This is a final copy of the loop index, which the anonymous listener can
                // capture.
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ImageViewActivity.class);
                        // Arrays.asList returns a serializable list, so the cast lets all parsed
                        // URLs travel in the intent.
                        intent.putExtra("data", (Serializable) imgList);
                        intent.putExtra("position", finalI);
                        context.startActivity(intent);
                    }
                });

                viewHolder.llGatherImg.addView(imageView);
            }
            viewHolder.llGatherImg.setVisibility(View.VISIBLE);
        } else {
            // With no thumb string the strip is hidden, so a recycled row shows no stale
            // thumbnails.
            viewHolder.llGatherImg.setVisibility(View.GONE);
        }

        viewHolder.interactiveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InteractiveInfoDetailsActivity.class);
                // The post goes in under this literal key string; the detail screen must read the
                // same key.
                intent.putExtra("InteractiveTagListInfo.DataEntity.DataEntitys.ForumData", list.get(position));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.ll_gather_img)
        LinearLayout llGatherImg;
        @Bind(R.id.ivHead)
        CircleImageView ivHead;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvUserLevel)
        TextView tvUserLevel;
        @Bind(R.id.tvPostTime)
        TextView tvPostTime;
        @Bind(R.id.tv_viewNum)
        TextView tvViewNum;
        @Bind(R.id.tv_answerNum)
        TextView tvAnswerNum;
        @Bind(R.id.interactive_item)
        LinearLayout interactiveItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, which truncates
     * to 14.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
