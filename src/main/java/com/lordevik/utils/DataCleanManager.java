/*
 * Measures and clears the app's cache. It covers the internal cache directory and, only when
 * external storage is mounted, the external cache directory too. Sizes are summed recursively in
 * bytes and then formatted with two decimals in the largest unit that is at least 1.
 */
package com.lordevik.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Description: 应用缓存的统计与清除（内部缓存目录和外部缓存目录）
 */
public class DataCleanManager {

    /**
     * 缓存大小，如 "0K"、"12.5KB"、"3.2MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // Reads getCacheDir(), the internal cache directory. The external directory is added only
        // when the storage state is MEDIA_MOUNTED.
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除全部缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的全部内容（目录本身保留）
     */
    private static boolean deleteDir(File dir) {
        // A null path or a non-directory counts as success, and nothing is deleted.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    File file = new File(dir, child);
                    if (file.isDirectory()) {
                        // Subdirectories are emptied first, because File.delete() fails on a
                        // directory that still has entries.
                        deleteDir(file);
                    }
                    // The first failed delete stops the loop and returns false, which leaves the
                    // remaining entries in place. clearAllCache ignores this result.
                    if (!file.delete()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Adds up file lengths recursively. A null directory or a listing that returns null counts as
     * 0 bytes.
     */
    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return 0;
        }
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return 0;
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                size = size + getFolderSize(f);
            } else {
                size = size + f.length();
            }
        }
        return size;
    }

    /**
     * 格式化单位
     */
    private static String getFormatSize(double size) {
        // Example: 500 bytes gives 0.49 KB, so "0K". 1536 bytes gives 1.5 KB, so "1.50KB". 3145728
        // bytes gives 3072 KB and 3.0 MB, so "3.00MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
