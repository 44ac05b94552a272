/*
 * Computes a file's size, or a folder's total by recursing through its contents, and converts the
 * byte count to the unit chosen by sizeType.
 */
package com.alrotia.zhuzhou.util;

import java.io.File;

/**
 * 描述: 文件/文件夹大小
 */
public class FileSizeUtil {

    public static final int SIZETYPE_B = 1;     //B
    public static final int SIZETYPE_KB = 2;    //KB
    public static final int SIZETYPE_MB = 3;    //MB
    public static final int SIZETYPE_GB = 4;    //GB

    /**
     * 文件或文件夹的大小，按sizeType换算；不存在时为0
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = getSize(new File(filePath));
        switch (sizeType) {
            case SIZETYPE_KB:
                // Binary units: 1536 bytes with SIZETYPE_KB gives 1.5.
                return size / 1024.0;
            case SIZETYPE_MB:
                return size / (1024.0 * 1024);
            case SIZETYPE_GB:
                return size / (1024.0 * 1024 * 1024);
            default:
                // SIZETYPE_B and any unrecognised sizeType return plain bytes.
                return size;
        }
    }

    private static long getSize(File file) {
        if (file.isDirectory()) {
            long size = 0;
            File[] files = file.listFiles();
            // listFiles returns null when the folder cannot be read, and that folder then counts
            // as 0.
            if (files != null) {
                for (File f : files) {
                    size += getSize(f);
                }
            }
            return size;
        }
        return file.length();   //不存在时为0
    }
}
