/*
 * Shows a full-width popup with five share targets and a cancel row, inflated from pop_share. The
 * constructor builds and styles the window and dismisses it on a tap above the panel. Callers then
 * pass one click listener to setOnShareItemClickListener, which attaches it to all six rows. That
 * listener must tell the rows apart by view id, and must close the window itself if it should
 * close after a choice.
 */
package com.alrotia.zhuzhou.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alrotia.zhuzhou.R;

public class SharePopupWindow extends PopupWindow {
    /**
     * Root of the inflated layout; it also receives the taps on the dimmed area outside the panel.
     */
    private View mMenuView;
    /**
     * 微信分享
     */
    private LinearLayout shareWeixinLayout;
    /**
     * qq分享
     */
    private LinearLayout shareQqLayout;
    /**
     * 朋友圈分享
     */
    private LinearLayout sharePengyouquanLayout;
    /**
     * qq空间分享
     */
    private LinearLayout shareQqzoneLayout;

    /**
     * 微博分享
     */
    private LinearLayout shareSinaLayout;

    /**
     * Cancel row; it gets the same listener as the share rows and has no dismiss of its own.
     */
    private LinearLayout  cancelLayout;


    public SharePopupWindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_share, null);


        shareWeixinLayout = (LinearLayout) mMenuView
                .findViewById(R.id.share_weixin_layout);
        shareQqLayout = (LinearLayout) mMenuView.findViewById(R.id.share_qq_layout);
        sharePengyouquanLayout = (LinearLayout) mMenuView.findViewById(R.id.share_pengyouquan_layout);
        shareQqzoneLayout = (LinearLayout) mMenuView.findViewById(R.id.share_qqzone_layout);
        shareSinaLayout = (LinearLayout) mMenuView.findViewById(R.id.share_sina_layout);

        cancelLayout = (LinearLayout) mMenuView
                .findViewById(R.id.ll1);


        //设置弹出窗体的View
        setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);

        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);

        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);

        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        //设置键盘模式
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The top edge of pop_layout inside mMenuView marks where the visible panel
                // starts. With the panel top at 900px, a release at y=400 dismisses the window and
                // a release at y=1000 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // Only a finger-up dismisses, so a drag closes the window only if it ends above
                // the panel.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch that reaches the root is consumed, whether or not it dismissed the
                // window.
                return true;
            }
        });
    }

    //设置点击事件
    public void setOnShareItemClickListener(View.OnClickListener itemsOnClick) {
        shareWeixinLayout.setOnClickListener(itemsOnClick);
        shareQqLayout.setOnClickListener(itemsOnClick);
        sharePengyouquanLayout.setOnClickListener(itemsOnClick);
        shareQqzoneLayout.setOnClickListener(itemsOnClick);
        shareSinaLayout.setOnClickListener(itemsOnClick);
        cancelLayout.setOnClickListener(itemsOnClick);
    }
}
