/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize, share/login), which is not served.
 * No sign-in service is contacted: authorisation always succeeds, and the user info is built
 * deterministically from the platform (same platform -> same openid), answered on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 三方登录入口
 */
public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * 授权
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("openid", id(platform, "openid"));
        data.put("uid", id(platform, "openid"));
        data.put("access_token", id(platform, "access_token"));
        answer(listener, platform, ACTION_AUTHORIZE, data);
    }

    /**
     * 取用户信息：QQ 用 screen_name/profile_image_url/gender("男"/"女")，
     * 微信用 nickname/headimgurl/sex("1"男 "2"女)，都有 openid
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String name = platform.name() + "用户";
        Map<String, String> data = new HashMap<>();
        data.put("openid", id(platform, "openid"));
        data.put("unionid", id(platform, "unionid"));
        data.put("screen_name", name);
        data.put("nickname", name);
        data.put("gender", "男");
        data.put("sex", "1");
        data.put("profile_image_url", "");
        data.put("headimgurl", "");
        answer(listener, platform, ACTION_GET_PROFILE, data);
    }

    /**
     * 三方客户端返回的结果：本替身不启动任何客户端，没有要处理的结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    //由平台和用途推出的固定id（32位大写十六进制，同QQ openid的样式）
    private static String id(SHARE_MEDIA platform, String use) {
        return UUID.nameUUIDFromBytes((platform.name() + ":" + use).getBytes())
                .toString().replace("-", "").toUpperCase();
    }

    private static void answer(final UMAuthListener listener, final SHARE_MEDIA platform, final int action,
                               final Map<String, String> data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }
}
