/*
 * Handles taps in the share popup when the shared image is given as a string. Each button's view
 * id maps to a platform code from 0 to 4 for UmengShareUtils. A new UmengShareUtils is built
 * before each share() call because its constructor sets the static fields share() reads. The popup
 * is dismissed after every click.
 */
package com.alrotia.zhuzhou.util;

import android.app.Activity;
import android.view.View;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ui.popwindow.SharePopupWindow;

public class ShareOnClickListener implements View.OnClickListener {

    private String umTitle, umContent,umUrlImage;
    private SharePopupWindow popWindow;
    private Activity activity;

    public ShareOnClickListener(String umTitle, String umContent,String umUrlImage, SharePopupWindow popWindow, Activity activity) {
        this.umTitle = umTitle;
        this.umContent = umContent;
        this.umUrlImage = umUrlImage;
        this.popWindow = popWindow;
        this.activity = activity;
    }

    /**
     * Leaves all fields null, while onClick needs activity and popWindow, so only the
     * five-argument constructor sets up a usable listener.
     */
    public ShareOnClickListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_qq_layout:
                //QQ分享 0
                new UmengShareUtils(activity, umContent, "", umTitle,umUrlImage);
                UmengShareUtils.share(0);
                break;
            case R.id.share_qqzone_layout:
                new UmengShareUtils(activity, umContent, "", umTitle,umUrlImage);
                UmengShareUtils.share(1);
                break;
            case R.id.share_weixin_layout:
                new UmengShareUtils(activity, umContent, "", umTitle,umUrlImage);
                UmengShareUtils.share(2);
                break;
            case R.id.share_pengyouquan_layout:
                new UmengShareUtils(activity, umContent, "", umTitle,umUrlImage);
                UmengShareUtils.share(3);
                break;
            case R.id.share_sina_layout:
                new UmengShareUtils(activity, umContent, "", umTitle,umUrlImage);
                UmengShareUtils.share(4);
                break;
            default:
                break;
        }
        // Reached for every click, whether or not a platform was matched.
        popWindow.dismiss();
    }
}
