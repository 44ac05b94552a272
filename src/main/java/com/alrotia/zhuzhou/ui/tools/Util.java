/*
 * Static helpers for dp-to-px conversion, rendering seconds timestamps as relative or yyyy-MM-dd
 * text, digit and decimal checks, and listing apps that can open web pages. The two date methods
 * use isNumeric to pick their path and hand back a non-timestamp string unchanged.
 */
package com.alrotia.zhuzhou.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 描述: 通用工具：dp转px、时间显示、数字判断、浏览器列表。
 * 服务器返回的时间为Unix时间戳（秒）字符串，如 "1467331200"；不是时间戳时原样显示
 */
public class Util {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 时间戳（秒）转为相对时间：刚刚 / N分钟前 / N小时前 / N天前，30天以上为 yyyy-MM-dd
     */
    public static String getStandardDate(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return "";
        }
        if (!isNumeric(timeStr)) {
            return timeStr;
        }
        // Converts seconds to milliseconds so the value can be compared with
        // System.currentTimeMillis.
        long time = Long.parseLong(timeStr) * 1000;
        long diff = System.currentTimeMillis() - time;
        // Future times (negative diff) and anything 30 days or older show the date instead of
        // relative text.
        if (diff < 0 || diff >= 30 * DAY) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
        } else if (diff >= DAY) {
            return diff / DAY + "天前";
        } else if (diff >= HOUR) {
            // Integer division truncates: 90 minutes is 5,400,000 ms, which reaches HOUR, and
            // shows "1小时前".
            return diff / HOUR + "小时前";
        } else if (diff >= MINUTE) {
            return diff / MINUTE + "分钟前";
        }
        return "刚刚";
    }

    /**
     * 时间戳（秒）转为 yyyy-MM-dd
     */
    public static String getDateYmd(String timeStr) {
        if (TextUtils.isEmpty(timeStr) || !isNumeric(timeStr)) {
            // null gives an empty string, while "" or text containing non-digits is returned as
            // given.
            return timeStr == null ? "" : timeStr;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(timeStr) * 1000));
    }

    /**
     * 是否全为数字
     */
    public static boolean isNumeric(String str) {
        // Here \d matches only ASCII digits, so signs, spaces and decimal points all fail: "-5"
        // and "1.0" are false.
        return !TextUtils.isEmpty(str) && str.matches("\\d+");
    }

    /**
     * 能否读作小数，如 "4.9"、"12"；空串或只有小数点（"."）为否
     */
    public static boolean isDecimal(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 已安装的可以打开网页的应用
     */
    public static List<ResolveInfo> getBrowserApp(Context context) {
        // Matching a bare http URI with CATEGORY_BROWSABLE finds browsers, and MATCH_DEFAULT_ONLY
        // keeps only activities that also accept CATEGORY_DEFAULT.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }
}
