/*
 * Writes info logs, substituting the text "null" for a null message.
 */
package com.authentication.mypush.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg == null ? "null" : msg);
    }
}
