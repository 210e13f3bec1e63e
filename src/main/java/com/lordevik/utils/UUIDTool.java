/*
 * Creates dash-free random UUID strings and reads the installed app's version code.
 */
package com.lordevik.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;

public class UUIDTool {

    public static String getUUID(){
        // A UUID string has 36 characters, four of them dashes, so the result has 32 hex
        // characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 获取应用的版本号
     * @param context
     * @return
     */
    public static String getEclipseVersionInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(UIUtils.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versioncode = String.valueOf(packageInfo.versionCode);
        String versionName = packageInfo.versionName;
        // Returns the version code as a decimal string, for example 42 becomes "42".
        return versioncode;
    }
}
