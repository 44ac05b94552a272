/*
 * Image helpers: getAlbumDir picks a pictures folder, getSmallBitmap decodes a file at a reduced
 * sample size, and bitmapToString compresses that reduced bitmap to JPEG and Base64-encodes it.
 * The methods are static but read a static application context, so a BitmapUtils must be
 * constructed before getAlbumDir is called.
 */
package com.alrotia.zhuzhou.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 描述: 图片工具：拍照保存目录、压缩图片、图片转Base64（上传用）
 */
public class BitmapUtils {

    // 压缩后的最大尺寸
    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    private static Context context;

    public BitmapUtils(Context context) {
        // Keeping the application context rather than the caller's avoids holding an Activity in a
        // static field.
        BitmapUtils.context = context.getApplicationContext();
    }

    /**
     * 拍照图片的保存目录（应用的外部图片目录，不需要存储权限）
     */
    public static File getAlbumDir() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {     //外部存储不可用
            // Falls back to a Pictures folder inside internal app storage.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 按显示尺寸缩小后读取图片
     */
    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 图片压缩后转为Base64字符串
     */
    public static String bitmapToString(String filePath) {
        Bitmap bm = getSmallBitmap(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 40 trades image detail for a smaller upload.
        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        // Base64.DEFAULT inserts line breaks into the output.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    // 采样率：宽高都不小于要求尺寸的最大2的幂
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Example: a 3000x4000 image gives 2 (1500x2000), then 4 (750x1000), then stops because
        // 4000/8 = 500 is below 800, so the file decodes at 750x1000.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight
                && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
