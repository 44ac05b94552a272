/*
 * Shows question categories as fixed-width cells, each with a picture and a name broken onto two
 * lines. The width given to the constructor is applied to every cell's root view by viewManage, at
 * full parent height. convert then fills in the name and picture.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseRecyclerAdapter;
import com.alrotia.zhuzhou.base.BaseRecyclerViewHolder;
import com.alrotia.zhuzhou.model.QuestionCategory;

import java.util.List;

public class ForumModulAdapter extends BaseRecyclerAdapter<QuestionCategory.DataEntity> {
    private int width;


    public ForumModulAdapter(Context context, List<QuestionCategory.DataEntity> data, int width) {
        super(context, R.layout.item_hot_plate, data);
        this.width = width;
    }

    @Override
    protected <T> void viewManage(View view) {
        view.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected <T> void convert(BaseRecyclerViewHolder holder, T t) {
        QuestionCategory.DataEntity bean = (QuestionCategory.DataEntity)t;
        holder.setText(R.id.tv_name,getCategoryName(bean.getCategory()));
        holder.setImageResource(R.id.iv_img,bean.getPicture());

    }
    /**
     * Chooses the break by length: up to three characters stay on one line, four split 2+2, five
     * or six break after the third, and longer names break after the fourth. For example, a
     * seven-character name splits 4+3. Null or empty input gives "".
     */
    private String getCategoryName(String category) {
        String categoryStr;
        if (TextUtils.isEmpty(category)) {
            categoryStr = "";
        } else if (category.length() <= 3) {
            categoryStr = category;
        } else if (category.length() == 4) {
            categoryStr = new StringBuffer(category).insert(2, "\n").toString();
        } else if (category.length() > 4 && category.length() <= 6) {
            categoryStr = new StringBuffer(category).insert(3, "\n").toString();
        } else {
            categoryStr = new StringBuffer(category).insert(4, "\n").toString();
        }
        return categoryStr;
    }
}
