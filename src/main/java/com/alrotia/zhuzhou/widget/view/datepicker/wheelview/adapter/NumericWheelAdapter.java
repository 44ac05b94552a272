/*
 * Maps wheel positions to consecutive integers starting at minValue, each optionally formatted
 * with a String.format pattern and then followed by the label.
 */
package com.alrotia.zhuzhou.widget.view.datepicker.wheelview.adapter;

import android.content.Context;

/**
 * 数字滚轮适配器：从 minValue 到 maxValue 的整数，可指定格式（如"%02d"）和单位（如"年"）
 */
public class NumericWheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /**
     * 设置显示在数字后的单位
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public int getItemsCount() {
        // The range is inclusive, so 1 to 12 gives 12 items.
        return maxValue - minValue + 1;
    }

    /**
     * 第index项显示的文字，如 2016年、05月
     */
    public String getItemText(int index) {
        int value = minValue + index;
        // With min 1, format %02d and label 月, index 4 gives 05月; without a format, index 4 gives
        // 5月.
        return (format != null ? String.format(format, value) : Integer.toString(value)) + label;
    }
}
