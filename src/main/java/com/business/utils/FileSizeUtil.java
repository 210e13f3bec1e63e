/*
 * Measures a file or a whole directory tree in bytes and converts it to B, KB, MB or GB rounded to
 * two decimals. It also compares usable space on external storage with two thresholds: 200 MB
 * before adding evidence and 100 MB during recording.
 */
package com.business.utils;

import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 文件大小与剩余存储空间
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;//获取文件大小单位为B的double值
    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB = 3;//获取文件大小单位为MB的double值
    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值

    // 添加证据前要求的最小剩余空间
    private static final long SMALL_LOW = 200L * 1024 * 1024;
    // 录制过程中低于此剩余空间时停止录制
    private static final long MEMORY_LOW = 100L * 1024 * 1024;

    /**
     * 获取文件或文件夹的大小
     *
     * @param filePath 文件路径
     * @param sizeType 单位：1 B，2 KB，3 MB，4 GB
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        File file = new File(filePath);
        long blockSize = 0;
        // A path that does not exist is not a directory, and File.length gives 0 for it, so the
        // result is 0.
        if (file.isDirectory()) {
            blockSize = getFileSizes(file);
        } else {
            blockSize = file.length();
        }
        return formetFileSize(blockSize, sizeType);
    }

    /**
     * Recurses into subdirectories and sums file lengths; listFiles returns null for a directory
     * it cannot read, and that counts as 0.
     */
    private static long getFileSizes(File f) {
        long size = 0;
        File[] flist = f.listFiles();
        if (flist == null) {
            return 0;
        }
        for (File file : flist) {
            if (file.isDirectory()) {
                size = size + getFileSizes(file);
            } else {
                size = size + file.length();
            }
        }
        return size;
    }

    /**
     * Divides by powers of 1024 and rounds half up to two places: 1572864 bytes in MB is 1.5, and
     * 1000 bytes in KB is 0.98. An unknown sizeType gives 0.
     */
    private static double formetFileSize(long fileS, int sizeType) {
        double size = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                size = fileS;
                break;
            case SIZETYPE_KB:
                size = new BigDecimal(fileS / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                break;
            case SIZETYPE_MB:
                size = new BigDecimal(fileS / 1048576.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                break;
            case SIZETYPE_GB:
                size = new BigDecimal(fileS / 1073741824.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                break;
            default:
                break;
        }
        return size;
    }

    /**
     * 录制中检查：剩余存储空间不足时返回 true
     */
    public static boolean showMemoryLowe() {
        // True when usable space is under 100 MB, the lower of the two limits.
        return getAvailableSize() < MEMORY_LOW;
    }

    /**
     * 添加证据前检查：剩余存储空间不足时返回 true
     */
    public static boolean showSmallLowe() {
        // True when usable space is under 200 MB.
        return getAvailableSize() < SMALL_LOW;
    }

    private static long getAvailableSize() {
        // getUsableSpace counts only the space this app may write to, which can be less than the
        // free space.
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }
}
