/*
 * Stores and reads values in one private SharedPreferences file named by FILE_NAME. The Java type
 * of the value (on write) or of the default (on read) picks the typed accessor.
 */
package com.lordevik.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description: SharedPreferences 存取工具类
 * 所有参数保存在同一个文件中，按传入值(默认值)的类型存取：String、Integer、Boolean、Float、Long
 */
public class SharedPreferencesUtils {

    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    /**
     * 保存数据，根据值的类型调用对应的 put 方法；值为 null 时删除该键
     */
    public static void setParam(Context context, String key, Object object) {
        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its toString() text. Example: a Double 2.5 is saved as
            // the String "2.5".
            editor.putString(key, object.toString());
        }
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // later getParam sees the new value.
        editor.apply();
    }

    /**
     * 读取数据，根据默认值的类型调用对应的 get 方法
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        // The default must have the same type the key was stored with. Example: after
        // setParam(ctx, "n", 5), getParam(ctx, "n", 0) returns 5, but a Long default makes getLong
        // throw ClassCastException.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or one of a type not listed here (such as Double), gives null even when
        // the key exists.
        return null;
    }
}
