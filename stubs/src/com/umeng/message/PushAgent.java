/*
 * Stand-in for the Umeng push SDK (com.umeng.message); the served com.umeng.umsdk:push 6.0.1 has another API (TagManager, UMessage).
 * register() answers with a device token generated once per install (kept in the app's
 * SharedPreferences); a pushed message is delivered by calling handleMessage(UMessage),
 * which passes it to the UmengMessageHandler set with setMessageHandler.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.security.SecureRandom;

/**
 * 推送入口
 */
public class PushAgent {

    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_TOKEN = "device_token";

    private static PushAgent instance;

    private final Context context;
    private final TagManager tagManager = new TagManager();
    private UmengMessageHandler messageHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        //每个Application一个（测试中每次都会新建Application）
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 注册推送，在主线程回调设备号（每次安装生成一次，之后不变）
     */
    public void register(final IUmengRegisterCallback callback) {
        final String token = getDeviceToken();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    private String getDeviceToken() {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = sp.getString(KEY_TOKEN, null);
        if (token == null) {
            byte[] bytes = new byte[22];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            token = sb.toString();
            sp.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    /**
     * 推送服务送达一条消息：交给消息处理器
     */
    public void handleMessage(UMessage msg) {
        if (messageHandler != null) {
            messageHandler.dealWithCustomMessage(context, msg);
        }
    }
}
