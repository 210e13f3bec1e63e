/*
 * 替身：容联云通讯（Yuntongxun）VoIP SDK 的 com.yuntongxun.ecdemo.common.CCPAppManager，只有本应用调用到的成员。
 * Stand-in for the Yuntongxun VoIP SDK / its demo module, with only the members this app calls.
 * 替身不能真正登录或拨打网络电话，只让本应用的代码能照常运行。
 */
package com.yuntongxun.ecdemo.common;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecsdk.ECVoIPCallManager;

public class CCPAppManager {
    private static final String TAG = "CCPAppManager";
    private static ClientUser clientUser;

    public static void setClientUser(ClientUser user) {
        clientUser = user;
    }

    /** 发起网络电话；替身拨不出去，提示用户 */
    public static void callVoIPAction(Context context, ECVoIPCallManager.CallType callType, String nickName,
                                      String number, boolean isCallBack) {
        Log.d(TAG, "callVoIPAction " + callType + " " + number + " (stand-in, no call placed)");
        Toast.makeText(context, "网络电话不可用", Toast.LENGTH_SHORT).show();
    }
}
