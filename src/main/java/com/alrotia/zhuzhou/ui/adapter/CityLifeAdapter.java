package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseRecyclerAdapter;
import com.alrotia.zhuzhou.base.BaseRecyclerViewHolder;
import com.alrotia.zhuzhou.model.CityLife;

import java.util.List;

/**
 * Grid of city-life services, each cell showing a title and a picture.
 */
public class CityLifeAdapter extends BaseRecyclerAdapter<CityLife.DataEntity> {


    public CityLifeAdapter(Context context, List<CityLife.DataEntity> data) {
        super(context, R.layout.item_city_life, data);
    }

    @Override
    protected <T> void viewManage(View view) {

    }

    @Override
    protected <T> void convert(BaseRecyclerViewHolder holder, T t) {
        CityLife.DataEntity bean =(CityLife.DataEntity) t;
        // A null entry hides its cell with INVISIBLE, so the cell still takes up its place in the
        // grid instead of collapsing. A recycled cell is shown again for a real entry.
        if(bean==null){
            holder.setVisibility(R.id.ll_city_life,View.INVISIBLE);
        }else{
            holder.setVisibility(R.id.ll_city_life,View.VISIBLE);
            holder.setText(R.id.tv_city_service,bean.getTitle());
            holder.setImageResource(R.id.iv_city_service,bean.getPicture());
        }
    }
}
