/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which is not served.
 */
package com.umeng.message;

/**
 * 推送注册结果回调
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
