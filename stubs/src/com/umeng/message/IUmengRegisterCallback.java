/*
 * Stand-in for the Umeng push SDK (com.umeng.message); the served com.umeng.umsdk:push 6.0.1 has another API (TagManager, UMessage).
 */
package com.umeng.message;

/**
 * 推送注册结果回调
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
