/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize, share/login), which is not served.
 * The image to share (an image URL or a bitmap); nothing is uploaded, so nothing is kept.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 分享的图片
 */
public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
