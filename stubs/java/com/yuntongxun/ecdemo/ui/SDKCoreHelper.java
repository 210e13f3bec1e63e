/*
 * 替身：容联云通讯（Yuntongxun）VoIP SDK 的 com.yuntongxun.ecdemo.ui.SDKCoreHelper，只有本应用调用到的成员。
 * Stand-in for the Yuntongxun VoIP SDK / its demo module, with only the members this app calls.
 * 替身不能真正登录或拨打网络电话，只让本应用的代码能照常运行。
 */
package com.yuntongxun.ecdemo.ui;

import android.content.Context;
import android.util.Log;

import com.yuntongxun.ecsdk.ECInitParams;

public class SDKCoreHelper {
    private static final String TAG = "SDKCoreHelper";

    /** 初始化 SDK 并登录；替身不登录，只记日志 */
    public static void init(Context context, ECInitParams.LoginMode mode) {
        Log.d(TAG, "init " + mode + " (stand-in, VoIP login not available)");
    }
}
