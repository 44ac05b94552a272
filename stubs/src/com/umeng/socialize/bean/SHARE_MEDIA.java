/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize, share/login), which is not served.
 * Only the platforms the app uses.
 */
package com.umeng.socialize.bean;

/**
 * 分享/登录平台
 */
public enum SHARE_MEDIA {
    QQ,
    QZONE,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE
}
