/*
 * Tells whether the device has an active network that is both available and connected.
 */
package com.lordevik.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Description: 网络是否可用
 */
public class NetWorkUtils {

    /**
     * 判断是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context gives false and no system service is looked up.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                // Both checks must pass; an active network that is available but not connected
                // gives false.
                return networkInfo.isAvailable() && networkInfo.isConnected();
            }
        }
        return false;
    }
}
