/*
 * Sends share content to QQ, QZone, WeChat, WeChat Moments or Sina Weibo through the Umeng
 * ShareAction API. All state is static: a constructor stores the activity, text, title and an
 * UMImage built from a string or a Bitmap, and share(code) later reads those fields. A constructor
 * call must therefore precede each share, and the most recent call's values win. Each platform has
 * its own listener, and each one toasts the same messages for success, error and cancel using
 * whichever activity is stored when the callback fires.
 */
package com.alrotia.zhuzhou.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class UmengShareUtils {
    /**
     * Shared by every listener for its toasts and by isInstalled for the package lookup.
     */
    private static Activity mActivity;
    private static String content;
    private static String title;
    private static String url;
    /**
     * Built by either constructor; share() attaches it as the media for every platform except
     * Weibo when its app is missing.
     */
    private static UMImage urlImage;
    /**
     * Listeners are created once with the class and read mActivity only when a callback fires, so
     * the toast appears on the latest stored activity.
     */
    private static UMShareListener umQQShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showToast(mActivity, " 分享成功啦", Toast.LENGTH_SHORT);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToast(mActivity, " 分享失败啦", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast(mActivity, " 分享取消了", Toast.LENGTH_SHORT);
        }
    };

    private static UMShareListener umWEIXIN_CIRCLEShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showToast(mActivity, " 分享成功啦", Toast.LENGTH_SHORT);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToast(mActivity, " 分享失败啦", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast(mActivity, " 分享取消了", Toast.LENGTH_SHORT);
        }
    };

    private static UMShareListener umQZONEShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showToast(mActivity, " 分享成功啦", Toast.LENGTH_SHORT);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToast(mActivity, " 分享失败啦", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast(mActivity, " 分享取消了", Toast.LENGTH_SHORT);
        }
    };
    private static UMShareListener umSINAShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showToast(mActivity, " 分享成功啦", Toast.LENGTH_SHORT);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToast(mActivity, " 分享失败啦", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast(mActivity, " 分享取消了", Toast.LENGTH_SHORT);
        }
    };
    private static UMShareListener umWEIXINShareListener = new UMShareListener() {


        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showToast(mActivity, " 分享成功啦", Toast.LENGTH_SHORT);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToast(mActivity, " 分享失败啦", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast(mActivity, " 分享取消了", Toast.LENGTH_SHORT);
        }
    };

    /**
     * The new object holds no state of its own; the call matters only for the static fields it
     * overwrites.
     */
    public UmengShareUtils(Activity activity, String content, String url, String title, String urlimage) {
        mActivity = activity;
        UmengShareUtils.content = content;
        UmengShareUtils.url = url;
        UmengShareUtils.title = title;
        // Wraps the string argument as the share image, using the activity just stored as the
        // context.
        urlImage = new UMImage(mActivity, urlimage);
    }

    /**
     * Same as the string constructor, but the image comes from an in-memory Bitmap.
     */
    public UmengShareUtils(Activity activity, String content, String url, String title, Bitmap bitmap) {
        mActivity = activity;
        UmengShareUtils.content = content;
        UmengShareUtils.url = url;
        UmengShareUtils.title = title;
        urlImage = new UMImage(mActivity, bitmap);
    }

    /**
     * Codes: 0 QQ, 1 QZone, 2 WeChat, 3 WeChat Moments, 4 Sina Weibo; any other value does
     * nothing. It reads the static fields, so a constructor must have run first or mActivity is
     * null.
     */
    public static void share(int code) {
        // Replaces whatever url the constructor stored, so the constructor's url argument never
        // reaches a share.
        url = "http://android.myapp.com/myapp/detail.htm?apkName=com.alrotia.zhuzhou";
        switch (code) {
            case 0:
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ)
                        .withTitle(title).setCallback(umQQShareListener)
                        .withText(content).withTargetUrl(url)
                        .withMedia(urlImage)
                        .share();
                break;
            case 1:
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QZONE).withTitle(title)
                        .setCallback(umQZONEShareListener).withText(content).withTargetUrl(url)
                        .withMedia(urlImage).share();
                break;
            case 2:
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).withTitle(title).setCallback(umWEIXINShareListener)
                        .withText(content).withTargetUrl(url).withMedia(urlImage)
                        .share();

                break;
            case 3:
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withTitle(title).setCallback(umWEIXIN_CIRCLEShareListener)
                        .withText(content).withTargetUrl(url)
                        .withMedia(urlImage).share();

                break;
            case 4:
                // 正文与链接合计不超过 140 字,内容过长时截断后再拼接链接
                if (isInstalled("com.sina.weibo")) {
                    new ShareAction(mActivity).setPlatform(SHARE_MEDIA.SINA).setCallback(umSINAShareListener)
                            .withTitle(title)
                            .withText(content.length() > (140 - url.length()) ? (content.substring(0, 140 - url.length()) + url) : content + url)
                            .withMedia(urlImage)
                            .share();
                } else {
                    new ShareAction(mActivity).setPlatform(SHARE_MEDIA.SINA).setCallback(umSINAShareListener)
                            .withTitle(title)
                            .withText(content.length() > (140 - url.length()) ? (content.substring(0, 140 - url.length()) + url) : content + url)
                            .share();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the package manager whether the package is installed: other apps' directories under
     * /data/data are hidden from this app.
     */
    private static boolean isInstalled(String packageName) {
        try {
            // A flags value of 0 asks for no extra package details; only the presence of the
            // package matters, and an absent one throws NameNotFoundException.
            mActivity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
