/*
 * Small replacement for hongyang's flowlayout library (com.zhy.view.flowlayout), which is not
 * served: a FlowLayout showing the views of a TagAdapter.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标签流式布局
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 换成适配器的标签：每项调用一次 getView
     */
    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
