/*
 * Tells whether the app may draw overlay windows: from API level M it asks
 * Settings.canDrawOverlays, and on anything older it always answers true.
 */
package com.business.activity.modleactivity;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限判断
 */
public class SettingsCompat {

    /**
     * 是否可以显示悬浮窗；6.0 以下安装时即授予
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
