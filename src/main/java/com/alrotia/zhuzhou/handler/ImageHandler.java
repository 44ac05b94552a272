/*
 * Drives an auto-advancing carousel in AskFragment through delayed messages. Each MSG_UPDATE_IMAGE
 * moves the ViewPager on one page and queues the next, MSG_KEEP_SILENT halts that loop,
 * MSG_BREAK_SILENT restarts it, and MSG_PAGE_CHANGED resyncs the index after a manual swipe.
 */
package com.alrotia.zhuzhou.handler;

import android.os.Handler;
import android.os.Message;

import com.alrotia.zhuzhou.ui.fragment.tab.AskFragment;

import java.lang.ref.WeakReference;

/**
 * 描述: 给轮播图提供handler处理
 */
public class ImageHandler extends Handler {

    /**
     * Held weakly so that queued delayed messages do not keep a destroyed fragment alive.
     */
    private WeakReference<AskFragment> weakReference;
    private int currentItem = 0;

    //构造器 得到弱引用
    public ImageHandler(WeakReference<AskFragment> wk) {
        weakReference = wk;
    }


    //消息标识
    public static final int MSG_UPDATE_IMAGE = 1;
    public static final int MSG_KEEP_SILENT = 2;
    public static final int MSG_BREAK_SILENT = 3;
    public static final int MSG_PAGE_CHANGED = 4;

    //轮播间隔时间
    public static final long MSG_DELAY = 1500;


    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        AskFragment askFragment = weakReference.get();

        if (askFragment == null) {
            System.out.println("askFragment====回收了？");
            return;      //已被回收，不用处理了
        }

        //移除上一次消息
        if (askFragment.handler.hasMessages(MSG_UPDATE_IMAGE)) {
            // Dropping any queued update first keeps at most one pending; on KEEP_SILENT nothing
            // is requeued, so the carousel stops.
            askFragment.handler.removeMessages(MSG_UPDATE_IMAGE);
        }

        //判断
        switch (msg.what) {
            case MSG_UPDATE_IMAGE:
                System.out.println("正常播放下一张");
                // The index wraps around: with 3 images, index 2 becomes (2 + 1) % 3 = 0.
                currentItem = (currentItem + 1) % askFragment.ivList.size();
                askFragment.viewpage.setCurrentItem(currentItem);
                //发送延迟消息，继续轮播
                askFragment.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                break;
            case MSG_BREAK_SILENT:
                System.out.println("回复轮播");
                askFragment.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                break;
            case MSG_PAGE_CHANGED:
                currentItem = msg.arg1;
                System.out.println("最新item编号currentItem==" + currentItem);
                break;
            case MSG_KEEP_SILENT:
                System.out.println("暂停");
                break;
        }
    }
}
