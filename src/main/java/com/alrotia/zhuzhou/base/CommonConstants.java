/*
 * Static helpers shared by the UI: a default insurance and housing-fund table as JSON text, screen
 * width and dp conversion, keyboard hiding, email and mobile number checks, network state, and a
 * title with a coloured tag. None of them keeps any state beyond the constants.
 */
package com.alrotia.zhuzhou.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alrotia.zhuzhou.R;

import java.util.regex.Pattern;

/**
 * 描述: 公共常量与常用工具方法
 */
public class CommonConstants {

    /**
     * 默认的社保/公积金数据（JSON数组，元素为 model.TaxCalculation），未从服务器获取前使用。
     * 每项为 [最低基数, 最高基数, 单位比例, 个人比例]
     */
    public static String insurance = "["
            + "{\"cityName\":\"株洲\","
            + "\"yangLao\":[2815,14076,0.19,0.08],"
            + "\"yiLiao\":[2815,14076,0.08,0.02],"
            + "\"dabin\":[2815,14076,0.004,0],"
            + "\"shiYe\":[2815,14076,0.007,0.003],"
            + "\"gongShang\":[2815,14076,0.01,0],"
            + "\"shengYu\":[2815,14076,0.007,0],"
            + "\"gongJJ\":[1380,20000,0.12,0.12]},"
            + "{\"cityName\":\"长沙\","
            + "\"yangLao\":[3007,15036,0.19,0.08],"
            + "\"yiLiao\":[3007,15036,0.08,0.02],"
            + "\"dabin\":[3007,15036,0.004,0],"
            + "\"shiYe\":[3007,15036,0.007,0.003],"
            + "\"gongShang\":[3007,15036,0.01,0],"
            + "\"shengYu\":[3007,15036,0.007,0],"
            + "\"gongJJ\":[1390,23000,0.12,0.12]}"
            + "]";

    // 专题标题前的标签
    private static final String SPECIAL_TAG = "专题";

    /**
     * 屏幕宽度（px）
     */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds: 10dp at density 1.5 gives 15.0 + 0.5,
        // so 15. 11dp gives 16.5 + 0.5, so 17.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 隐藏软键盘
     */
    public static void stopKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 邮箱格式验证
     */
    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email)
                && Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
    }

    /**
     * 手机号验证：11位，1开头，第二位3-9
     */
    public static boolean isMobileNO(String mobile) {
        // Exactly 11 digits: "13800000000" passes, "12800000000" fails on the second digit, and a
        // 10-digit number fails on length.
        return !TextUtils.isEmpty(mobile) && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 专题标题：在标题前加红底白字的“专题”标签
     */
    public static CharSequence specialString(Context context, String title) {
        SpannableStringBuilder builder = new SpannableStringBuilder(SPECIAL_TAG);
        // Both spans cover only the tag's characters. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
        // after the tag from taking the red background and white colour.
        builder.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.red)),
                0, SPECIAL_TAG.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)),
                0, SPECIAL_TAG.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");
        // A null title gives just the tag followed by a space.
        builder.append(title == null ? "" : title);
        return builder;
    }
}
