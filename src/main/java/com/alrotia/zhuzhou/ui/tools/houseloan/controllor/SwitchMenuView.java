/*
 * Horizontal menu bar built from a list of MenuValue titles: setMenu creates one equal-width
 * TextView per entry and highlights the first. Tapping an entry highlights it and reports its
 * index to the listener. setSelected paints the chosen child with a blue background and white text
 * and every other child the reverse, so it expects all children to be TextViews created by
 * setMenu.
 */
package com.alrotia.zhuzhou.ui.tools.houseloan.controllor;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrotia.zhuzhou.ui.tools.houseloan.entity.MenuValue;

import java.util.ArrayList;

/**
 * 切换菜单：一行平分的菜单项（如 商业贷款/公积金贷款/组合贷款），选中项高亮，点击回调位置
 */
public class SwitchMenuView extends LinearLayout {

    /**
     * Opaque blue, used both as the selected background and as the unselected text color.
     */
    private static final int COLOR_SELECTED = 0xFF3A8EE6;

    private OnSwitchMenuListener onSwitchMenuListener;

    public SwitchMenuView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public void setMenu(ArrayList<MenuValue> menu) {
        // Clearing first lets setMenu be called again to replace the entries.
        removeAllViews();
        // 12dp converted to pixels and truncated, e.g. 18px at density 1.5.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setPadding(0, padding, 0, padding);
            item.setText(menu.get(i).title);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(position);
                    if (onSwitchMenuListener != null) {
                        onSwitchMenuListener.onSwitchMenu(position);
                    }
                }
            });
            // Zero width with weight 1 splits the bar's width evenly among the entries.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The first highlight goes to entry 0 without calling the listener.
        setSelected(0);
    }

    /**
     * 高亮第position项（不回调监听）
     */
    public void setSelected(int position) {
        // An index outside 0..childCount-1 leaves every entry unhighlighted.
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            item.setTextColor(i == position ? Color.WHITE : COLOR_SELECTED);
            item.setBackgroundColor(i == position ? COLOR_SELECTED : Color.WHITE);
        }
    }

    public void setOnSwitchMenuListener(OnSwitchMenuListener onSwitchMenuListener) {
        this.onSwitchMenuListener = onSwitchMenuListener;
    }

    /**
     * 菜单切换监听
     */
    public interface OnSwitchMenuListener {
        void onSwitchMenu(int position);
    }
}
