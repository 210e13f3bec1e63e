/*
 * Reports the active network as one of three int codes. It also checks whether a ready SIM card is
 * present and shows a non-cancelable dialog when none is found.
 */
package com.lordevik.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Description: 网络状态与 SIM 卡检测
 */
public class NetUtil {
    /**
     * 没有连接网络
     */
    public static final int NETWORK_NONE = -1;
    /**
     * 移动网络
     */
    public static final int NETWORK_MOBILE = 0;
    /**
     * 无线网络
     */
    public static final int NETWORK_WIFI = 1;

    /**
     * 当前网络状态：-1 无网络，0 移动网络，1 WIFI
     */
    public static int getNetWorkState(Context context) {
        // Uses the active network only. Any connected type other than Wi-Fi, such as Ethernet, is
        // reported as NETWORK_MOBILE (0).
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not connected, gives NETWORK_NONE (-1).
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            } else {
                return NETWORK_MOBILE;
            }
        }
        return NETWORK_NONE;
    }

    /**
     * 是否插入了可用的 SIM 卡
     */
    public static boolean havaSIM(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts. A SIM that is locked, absent or in another state gives
        // false, and so does a missing TelephonyManager.
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * 未检测到 SIM 卡的提示
     */
    public static void showNoSIMDialog(Context context) {
        // The dialog cannot be cancelled by back or by tapping outside, so it closes only through
        // its single button.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("未检测到SIM卡，无法进行电话录音，请插入SIM卡后重试")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
