/*
 * Reports whether the active network is a connected Wi-Fi link, getting ConnectivityManager
 * through the application instance.
 */
package com.alrotia.zhuzhou.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alrotia.zhuzhou.base.BaseApplication;

/**
 * 描述: 网络状态工具
 */
public class NetWorkUtil {

    /**
     * 当前是否连接WiFi
     */
    public static boolean isNetWorkWifi() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the result is false rather than an error.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
