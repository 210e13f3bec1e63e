/*
 * Reads single values from a properties file named appConfig in the app's assets. Each of the four
 * methods repeats the same steps on its own: it creates a fresh Properties, loads the asset and
 * looks up the key passed by the caller. The key argument, not the method name, decides which
 * value comes back. A failure to open or parse the asset is printed, and the method returns null,
 * which is the same result as a missing key.
 */
package com.lordevik.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class AppConfigGETPropertieUiutl {
    /**
     * @param context 上下文
     * @param APPStyle APP图标样式位置
     * @return appstyle
     */
    public static String getPropertiesAPPStyle(Context context, String APPStyle) {
        // Stays null when loading throws or the key is absent, so callers must handle null.
        String appstyle = null;
        Properties properties = new Properties();
        try {
            //加载assets中的配置文件
            try (InputStream in = context.getAssets().open("appConfig")) {
                properties.load(in);
            }

            //如果指定名称的属性表不存在, 会返回null
            appstyle = properties.getProperty(APPStyle);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return appstyle;
    }
    // 获取授权使用
    public static String getPropertiesIkeyLicense(Context context, String IkeyLicense) {
        // The value is returned as stored. A key present with an empty value yields an empty
        // string rather than null.
        String ikeyLicense = null;
        Properties properties = new Properties();
        try {
            //加载assets中的配置文件
            properties.load(context.getAssets().open("appConfig"));

            //如果指定名称的属性表不存在, 会返回null
            ikeyLicense = properties.getProperty(IkeyLicense);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ikeyLicense;
    }
    // 数字摘要
    public static String getPropertiesDIGEST_HOST(Context context, String DIGEST_HOST){
        String digest_host = null;
        Properties properties = new Properties();
        try {
            //加载assets中的配置文件
            try (InputStream in = context.getAssets().open("appConfig")) {
                properties.load(in);
            }

            //如果指定名称的属性表不存在, 会返回null
            digest_host = properties.getProperty(DIGEST_HOST);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return digest_host;
    }
    //获取App主服务器地址
    public static String getPropertiesAPP_HOST(Context context, String APP_HOST){
        String apphost = null;
        Properties properties = new Properties();
        try {
            //加载assets中的配置文件
            try (InputStream in = context.getAssets().open("appConfig")) {
                properties.load(in);
            }

            //如果指定名称的属性表不存在, 会返回null
            apphost = properties.getProperty(APP_HOST);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return apphost;
    }
}
