/*
 * Handles taps in the share popup when the shared image is a Bitmap. Each button's view id maps to
 * a platform code from 0 to 4. A UmengShareUtils is constructed first because its constructor
 * fills the static fields that share() reads. The popup is then dismissed for every click,
 * including ids not listed.
 */
package com.alrotia.zhuzhou.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ui.popwindow.SharePopupWindow;

public class ShareBitMapOnClickListener implements View.OnClickListener {

    private String umTitle, umContent;
    private Bitmap umImageBitMap;
    private SharePopupWindow popWindow;
    private Activity activity;

    public ShareBitMapOnClickListener(String umTitle, String umContent, Bitmap umImageBitMap, SharePopupWindow popWindow, Activity activity) {
        this.umTitle = umTitle;
        this.umContent = umContent;
        this.umImageBitMap = umImageBitMap;
        this.popWindow = popWindow;
        this.activity = activity;
    }

    /**
     * Leaves every field null, while onClick relies on activity and popWindow, so only the full
     * constructor prepares an instance for use.
     */
    public ShareBitMapOnClickListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_qq_layout:
                //QQ分享 0
                new UmengShareUtils(activity, umContent, "", umTitle,umImageBitMap);
                UmengShareUtils.share(0);
                break;
            case R.id.share_qqzone_layout:
                new UmengShareUtils(activity, umContent, "", umTitle,umImageBitMap);
                UmengShareUtils.share(1);
                break;
            case R.id.share_weixin_layout:
                new UmengShareUtils(activity, umContent, "", umTitle,umImageBitMap);
                UmengShareUtils.share(2);
                break;
            case R.id.share_pengyouquan_layout:
                new UmengShareUtils(activity, umContent, "", umTitle,umImageBitMap);
                UmengShareUtils.share(3);
                break;
            case R.id.share_sina_layout:
                new UmengShareUtils(activity, umContent, "", umTitle,umImageBitMap);
                UmengShareUtils.share(4);
                break;
            default:
                break;
        }
        // Runs after the switch for any view id, so the popup also closes on unmatched clicks.
        popWindow.dismiss();
    }
}
