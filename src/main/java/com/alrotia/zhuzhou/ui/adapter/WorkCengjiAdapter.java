/*
 * Shows each AffairLevelType.DataEntity as one cell of item_work_cengji, writing its
 * getAffairLevelTypeName() value into tv_cengji. Every item view gets the width passed to the
 * constructor and matches its parent's height.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseRecyclerAdapter;
import com.alrotia.zhuzhou.base.BaseRecyclerViewHolder;
import com.alrotia.zhuzhou.model.AffairLevelType;

import java.util.List;

public class WorkCengjiAdapter extends BaseRecyclerAdapter<AffairLevelType.DataEntity> {

    private int width;

    public WorkCengjiAdapter(Context mContext, List<AffairLevelType.DataEntity> list,int width) {
        super(mContext, R.layout.item_work_cengji, list);
        this.width=width;
    }

    @Override
    protected <T> void viewManage(View v) {
        // With a width of 200 px, for example, each cell is 200 px wide and as tall as its parent.
        v.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected <T> void convert(BaseRecyclerViewHolder holder, T t) {
        // The cast relies on every item being a DataEntity, as the superclass's type parameter
        // declares.
        AffairLevelType.DataEntity data= (AffairLevelType.DataEntity) t;
        holder.setText(R.id.tv_cengji,data.getAffairLevelTypeName());
    }
}
