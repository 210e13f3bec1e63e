/*
 * Formats times with a new SimpleDateFormat on each call, in the device's default time zone, so no
 * formatter object is shared between threads.
 */
package com.business.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期时间工具
 */
public class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss（日志用）
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat(DATE_TIME).format(new Date());
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getTodayDateTime() {
        return new SimpleDateFormat(DATE_TIME).format(new Date());
    }

    /**
     * 毫秒时间戳转为 yyyy-MM-dd HH:mm:ss；不是纯数字的（已是日期格式的）原样返回
     */
    public static String stampToDate(String s) {
        // A long all-digit string becomes a formatted time. Null, an empty string or an already
        // formatted time comes back unchanged; trim lets digits with surrounding spaces through.
        if (s == null || !s.trim().matches("\\d+")) {
            return s;
        }
        long lt = Long.parseLong(s.trim());
        return new SimpleDateFormat(DATE_TIME).format(new Date(lt));
    }

    /**
     * 秒级时间戳转为 yyyy-MM-dd HH:mm
     */
    public static String timedate(String time) {
        // Unlike stampToDate this has no guard, so non-numeric text throws NumberFormatException
        // and null throws NullPointerException. Seconds are multiplied by 1000 to build the Date.
        long lcc = Long.valueOf(time.trim());
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(lcc * 1000L));
    }

    /**
     * 剩余毫秒数转为倒计时显示 mm:ss，如 299000 → "04:59"
     */
    public static String getDateTimeFromMillisecond(long millisecond) {
        // Integer division drops leftover milliseconds, so 299999 also shows 04:59. Minutes are
        // not capped at 59, so 3600000 shows 60:00.
        long seconds = millisecond / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
