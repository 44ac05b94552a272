/*
 * Keeps at most one toast on screen by sharing a single static field. showToast cancels the toast
 * stored there before it builds and shows a new one, and cancelToast clears the field, so repeated
 * calls replace the message rather than queue it.
 */
package com.alrotia.zhuzhou.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 描述: Toast工具，新的提示替换正在显示的提示
 */
public class ToastUtil {

    private static Toast toast;

    public static void showToast(Context context, String msg, int duration) {
        cancelToast();
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
