/*
 * Gives a view a frosted background. blurViewBg crops the part of a source bitmap that lies under
 * the view, shrinks it by SCALE, blurs it, optionally tints it, and sets the result as the view's
 * background. blur runs three rounds of a horizontal pass followed by a vertical box-blur pass,
 * which together approximate a Gaussian. boxBlur does a single pass in either direction over a
 * flat ARGB pixel array.
 */
package com.alrotia.zhuzhou.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * 描述: 模糊背景：取源图中与控件位置相同的区域，模糊后设为控件背景
 */
public class FastBlur {

    // 先缩小再模糊，加快速度
    private static final int SCALE = 4;

    /**
     * @param bkg          源图（如背景图的绘制缓存），为null时不处理
     * @param view         要设置背景的控件
     * @param radius       模糊半径（按原图像素）
     * @param dx           取图区域相对控件位置的横向偏移
     * @param dy           取图区域相对控件位置的纵向偏移
     * @param overlayColor 模糊后叠加的颜色（ARGB），0为不叠加
     */
    public static void blurViewBg(Context context, Bitmap bkg, View view, int radius, int dx, int dy, int overlayColor) {
        // A view that has not been laid out yet has zero size, so nothing happens until it has.
        if (bkg == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        // 控件在源图中对应的区域，超出源图的部分截掉
        int left = Math.max(0, Math.min(view.getLeft() + dx, bkg.getWidth() - 1));
        int top = Math.max(0, Math.min(view.getTop() + dy, bkg.getHeight() - 1));
        int width = Math.min(view.getWidth(), bkg.getWidth() - left);
        int height = Math.min(view.getHeight(), bkg.getHeight() - top);

        Bitmap part = Bitmap.createBitmap(bkg, left, top, width, height);
        // Shrinking by 4 cuts the pixel count by about 16, and Math.max keeps at least 1px for
        // tiny crops.
        Bitmap small = Bitmap.createScaledBitmap(part, Math.max(1, width / SCALE), Math.max(1, height / SCALE), true);
        // The radius shrinks along with the image, e.g. 20 becomes 5, so the blur looks the same
        // once scaled back up.
        Bitmap blurred = blur(small, Math.max(1, radius / SCALE));
        if (overlayColor != 0) {
            // drawColor blends the tint over the blurred pixels, so a translucent color tints them
            // rather than replacing them.
            new Canvas(blurred).drawColor(overlayColor);
        }
        view.setBackground(new BitmapDrawable(context.getResources(), blurred));
    }

    /**
     * 三次横竖方向的均值模糊（近似高斯模糊），返回新的可修改的图
     */
    private static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        for (int i = 0; i < 3; i++) {
            // Each round reads pixels into temp horizontally and writes back into pixels
            // vertically, so the final result ends up in pixels.
            boxBlur(pixels, temp, w, h, radius, true);
            boxBlur(temp, pixels, w, h, radius, false);
        }
        // A bitmap from createBitmap(w, h, config) is mutable, which the Canvas overlay in
        // blurViewBg needs.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    // 一个方向的均值模糊：每个像素取前后radius个像素（边缘处只取图内的）的平均值
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges and count tracks its real size: with radius 5
                // at i = 0, pixels 0 to 5 are averaged and count is 6.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    // Row-major indexing: horizontal passes walk along row line, and vertical
                    // passes walk down column line.
                    int c = horizontal ? in[line * w + k] : in[k * w + line];
                    a += Color.alpha(c);
                    r += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                    count++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                // Integer division truncates each channel's average.
                out[index] = Color.argb(a / count, r / count, g / count, b / count);
            }
        }
    }
}
