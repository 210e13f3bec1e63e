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
import com.yuntongxun.ecdemo.ui.voip.VoIPCallHelper;
import com.yuntongxun.ecsdk.ECVoIPCallManager;

public class CCPAppManager {
    private static final String TAG = "CCPAppManager";
    private static ClientUser clientUser;

    public static void setClientUser(ClientUser user) {
        clientUser = user;
    }

    public static ClientUser getClientUser() {
        return clientUser;
    }

    /**
     * 发起网络电话。替身连不上云通讯（没有服务器），不真正拨出：呼叫立即释放，像 SDK 在通话结束时那样经
     * VoIPCallHelper 回报这次通话（callSid 由替身生成）。没有登录（未取到子账号）时提示并不回报。
     */
    public static void callVoIPAction(Context context, ECVoIPCallManager.CallType callType, String nickName,
                                      String number, boolean isCallBack) {
        if (clientUser == null) {
            Toast.makeText(context, "网络电话未登录", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d(TAG, "callVoIPAction " + callType + " " + number + " (stand-in, released at once)");
        VoIPCallHelper.onCallReleased(java.util.UUID.randomUUID().toString().replace("-", ""), clientUser.getUserId(), number);
    }
}
