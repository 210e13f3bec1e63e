/*
 * Thin wrapper over Android's Base64: it encodes bytes or UTF-8 strings to single-line text and
 * decodes text that may contain line breaks.
 */
package com.business.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 编解码
 */
public class QEncodeUtil {

    /**
     * 字节数组编码为 Base64（不换行）
     */
    public static String base64Encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Base64 解码（允许包含换行）
     */
    public static byte[] base64Decode(String base64Code) {
        // Base64.decode throws IllegalArgumentException on malformed input, and that exception
        // reaches the caller.
        return Base64.decode(base64Code, Base64.DEFAULT);
    }

    /**
     * 字符串（UTF-8）编码为 Base64
     */
    public static String getBASE64(String s) {
        // A null string in gives null out rather than an exception.
        if (s == null) {
            return null;
        }
        try {
            return base64Encode(s.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
