/*
 * 替身：容联云通讯（Yuntongxun）VoIP SDK 的 com.yuntongxun.ecdemo.ui.voip.VoIPCallHelper，只有本应用调用到的成员。
 * Stand-in for the Yuntongxun VoIP SDK / its demo module, with only the members this app calls.
 * 替身不能真正登录或拨打网络电话，只让本应用的代码能照常运行。
 */
package com.yuntongxun.ecdemo.ui.voip;

import com.yuntongxun.ecdemo.ui.YTXCallBackInterface;

public class VoIPCallHelper {
    private static YTXCallBackInterface callBackInterface;

    public static void setYTXCallBackInterface(YTXCallBackInterface callBack) {
        callBackInterface = callBack;
    }

    /** 通话结束（释放）时把这次通话交给注册的回调，录音留在云端，凭 callSid 去取 */
    public static void onCallReleased(String callSid, String caller, String called) {
        if (callBackInterface != null) {
            callBackInterface.callBackYTXFilepath(callSid, caller, called, "DIRECT");
        }
    }
}
