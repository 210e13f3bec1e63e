/*
 * Static helpers for testing a string for null or empty, and for joining a slice of a string
 * array.
 */
package com.business.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null 或空串
     */
    public static boolean isNullOrEmpty(String str) {
        // Whitespace counts as content, so " " is not empty.
        return str == null || str.length() == 0;
    }

    /**
     * 用 separator 连接 array 中 [startIndex, endIndex) 的元素
     */
    public static String join(String separator, int startIndex, int endIndex, String[] array) {
        StringBuilder sb = new StringBuilder();
        // The range is not checked: an endIndex beyond the array throws
        // ArrayIndexOutOfBoundsException, and endIndex <= startIndex returns "".
        for (int i = startIndex; i < endIndex; i++) {
            if (i > startIndex) {
                sb.append(separator);
            }
            // A null element adds no text but keeps its separator, so "a", null, "b" joined with
            // "," gives "a,,b".
            if (array[i] != null) {
                sb.append(array[i]);
            }
        }
        return sb.toString();
    }
}
