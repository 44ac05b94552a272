/*
 * Base adapter that inflates one layout for every item and lets the subclass adjust each new view
 * once in viewManage and fill it on every bind in convert. Click and long-click listeners are
 * attached on each bind and report the holder's position at the time of the click.
 */
package com.alrotia.zhuzhou.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 描述: RecyclerView适配器基类：按布局id创建条目，viewManage调整条目控件，convert绑定数据（数据可为null），
 * 点击/长按回调条目位置
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context context;
    protected List<T> data;
    private int layoutId;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Runs once per created holder, not per bind, so anything that depends on the item belongs
        // in convert.
        viewManage(view);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position) {
        // getItemCount is 0 when data is null, so binding only happens with a non-null list.
        convert(holder, data.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener field and getLayoutPosition are both read at click time. A
                    // listener set after binding therefore still fires, and the position stays
                    // right after items move without a rebind.
                    onItemClickListener.onItemClickListener(v, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClickListener(v, holder.getLayoutPosition());
                    // Returns true only when a listener took the long click; false lets the normal
                    // click handling go on.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 新建条目后调整条目控件（如尺寸）
     */
    protected abstract <T> void viewManage(View view);

    /**
     * 绑定条目数据，t 可能为 null（补位的空条目）
     */
    protected abstract <T> void convert(BaseRecyclerViewHolder holder, T t);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View v, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClickListener(View v, int position);
    }
}
