/*
 * Lists service-guide groups, one row per entry of `hotList`, each holding a grid of tags.
 * `getView` pairs the hot and work entries at the same index and builds a `ServiceGuideTagAdapter`
 * from both tag lists and the hot entry's tag name. That adapter is then installed on the row's
 * grid.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MyGridView;
import com.alrotia.zhuzhou.model.BaseDicList;

import java.util.List;

public class ServiceGuideAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<BaseDicList> hotList; // 热门服务内容
    public List<BaseDicList> workList; // 事务办理内容

    public ServiceGuideAdapter(List<BaseDicList> hotList, List<BaseDicList> workList,
                               Context context) {
        this.hotList = hotList;
        this.workList = workList;

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count comes only from `hotList`. `workList` must be at least as long, or
        // `getView` fails when reading it at the same index.
        return hotList.size();
    }

    @Override
    public Object getItem(int position) {
        return hotList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BaseDicList hotInfo = hotList.get(position);
        // A shorter `workList` throws `IndexOutOfBoundsException` here.
        final BaseDicList workInfo = workList.get(position);
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_service_guide, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The linear layout is hidden on every row, and the tag-name text view is never set here.
        vh.tvLayout.setVisibility(View.GONE);
        // A new grid adapter is built on each call, so a recycled row shows only the current
        // position's tags.
        ServiceGuideTagAdapter adapter = new ServiceGuideTagAdapter(
                hotInfo.getListTag(), workInfo.getListTag(), context, hotInfo.getTagName());
        vh.gvTagContent.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_tag_name)
        TextView tvTagName;
        @Bind(R.id.tv_layout)
        LinearLayout tvLayout;
        @Bind(R.id.gv_tag_content)
        MyGridView gvTagContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
