/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize, share/login), which is not served.
 * The Sina Weibo share callback activity: there is no Weibo client to call back, so it just closes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * 新浪微博分享回调页
 */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
