/*
 * Gives fragment host activities a hideSoftInput helper that closes the soft keyboard for the
 * window holding a given view.
 */
package com.alrotia.zhuzhou.ui.tools;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 计算器页面的宿主基类，ChildFragmentBase 通过它隐藏软键盘
 */
public class FragmentActivityBase extends FragmentActivity {

    /**
     * 隐藏 v 所在窗口的软键盘
     */
    public void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With flags 0 the keyboard is hidden even when the user opened it explicitly.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
