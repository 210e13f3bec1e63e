/*
 * Two unrelated static helpers: one streams a file through a named MessageDigest and returns
 * lowercase hex, the other checks a mobile number with a regex.
 */
package com.business.utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.regex.Pattern;

/**
 * 文件摘要与手机号校验
 */
public class DigestUtil {

    /**
     * 计算文件摘要，返回小写十六进制串；出错时返回 null
     *
     * @param file      文件
     * @param algorithm 摘要算法，如 "MD5"、"SHA1"
     */
    public static String getFileMD5(File file, String algorithm) {
        // A null file, a directory or a missing file returns null before any digest is made.
        if (file == null || !file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            // An unknown algorithm name throws here and also ends in null, so a null result does
            // not tell the caller which failure happened.
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            in = new FileInputStream(file);
            // Reading in 8 KB blocks keeps memory use flat however large the file is.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff turns the signed byte into 0..255, so -1 prints as ff rather than a
            // negative number; %02x pads to two digits, so 0x0a gives 0a.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobile(String mobile) {
        // The string must be exactly 11 digits and the second digit 3 to 9: 13800000000 passes,
        // while 12345678901 and 138-0000-0000 fail.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }
}
