/*
 * Wraps PreferencesUtil in a lazily created singleton that stores the logged-in user as JSON, the
 * login and auto-login flags, and the saved username and password. setUserInfo and getLastUserInfo
 * convert between UserInfo and JSON with fastjson. The remaining setters and getters pass straight
 * through to PreferencesUtil, and logoutUserInfo clears every one of these values. The instance
 * keeps no fields of its own, so all state lives in preferences.
 */
package com.alrotia.zhuzhou.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 登录用户管理（单例），数据保存在PreferencesUtil中：
 * 用户信息（JSON）、登录状态、自动登录状态、登录用户名/密码
 */
public class UserManager {

    // 与PreferencesUtil中保存用户信息的键相同（该常量为private）
    private static final String KEY_USERINFO = "userInfo";

    private static UserManager instance;

    private UserManager() {
    }

    /**
     * synchronized, so concurrent first calls still create only one instance; the context argument
     * is never stored or used.
     */
    public static synchronized UserManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * 保存登录用户信息
     */
    public void setUserInfo(UserInfo userInfo) {
        PreferencesUtil.setUserInfo(JSON.toJSONString(userInfo));
    }

    /**
     * 最近登录的用户信息，没有时返回null
     */
    public UserInfo getLastUserInfo() {
        String json = PreferencesUtil.getUserInfo();
        // A null string and an empty string both mean no saved user, and the method returns null
        // instead of parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, UserInfo.class);
    }

    public void setLoginStatus(boolean isLogin) {
        PreferencesUtil.setLoginStatus(isLogin);
    }

    public boolean getLoginStatus() {
        return PreferencesUtil.getLoginStatus();
    }

    public void setAutoLoginStatus(boolean isAutoLogin) {
        PreferencesUtil.setAutoLoginStatus(isAutoLogin);
    }

    public boolean getAutoLoginStatus() {
        return PreferencesUtil.getAutoLoginStatus();
    }

    /**
     * 保存登录用户名、密码（自动登录用）
     */
    public void setLoginInfo(String username, String password) {
        PreferencesUtil.setDataString(PreferencesUtil.KEY_LOGIN_NAME, username);
        PreferencesUtil.setDataString(PreferencesUtil.KEY_LOGIN_PSW, password);
    }

    /**
     * 登录用户名、密码，键为 "username"、"password"
     */
    public Map<String, String> getLoginInfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("username", PreferencesUtil.getDataString(PreferencesUtil.KEY_LOGIN_NAME));
        map.put("password", PreferencesUtil.getDataString(PreferencesUtil.KEY_LOGIN_PSW));
        return map;
    }

    /**
     * 注销：清除用户信息、登录信息和登录/自动登录状态
     */
    public void logoutUserInfo() {
        PreferencesUtil.removeUserInfo(KEY_USERINFO);
        PreferencesUtil.removeDataString(PreferencesUtil.KEY_LOGIN_NAME);
        PreferencesUtil.removeDataString(PreferencesUtil.KEY_LOGIN_PSW);
        // The two flags are written as false rather than removed, so after logout the getters read
        // an explicit false.
        PreferencesUtil.setLoginStatus(false);
        PreferencesUtil.setAutoLoginStatus(false);
    }
}
