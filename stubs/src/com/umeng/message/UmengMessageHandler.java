/*
 * Stand-in for the Umeng push SDK (com.umeng.message); the served com.umeng.umsdk:push 6.0.1 has another API (TagManager, UMessage).
 * The app subclasses it; PushAgent.handleMessage hands each pushed message to it.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * 推送消息处理，默认不处理自定义消息
 */
public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
