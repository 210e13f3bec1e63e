/*
 * 替身：容联云通讯（Yuntongxun）VoIP SDK 的 com.yuntongxun.ecsdk.ECDevice，只有本应用调用到的成员。
 * Stand-in for the Yuntongxun VoIP SDK / its demo module, with only the members this app calls.
 * 替身不能真正登录或拨打网络电话，只让本应用的代码能照常运行。
 */
package com.yuntongxun.ecsdk;

import android.content.Context;
import android.util.Log;

public class ECDevice {
    private static final String TAG = "ECDevice";
    private static final ECVoIPSetupManager SETUP_MANAGER = new ECVoIPSetupManager();
    private static String serverXml;

    /** 记下服务器地址配置（替身不连接服务器） */
    public static boolean initServer(Context context, String xml) {
        serverXml = xml;
        Log.d(TAG, "initServer (stand-in, no connection)");
        return true;
    }

    public static ECVoIPSetupManager getECVoIPSetupManager() {
        return SETUP_MANAGER;
    }
}
