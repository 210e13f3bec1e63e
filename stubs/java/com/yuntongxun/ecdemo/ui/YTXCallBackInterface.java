/*
 * 替身：容联云通讯（Yuntongxun）VoIP SDK 的 com.yuntongxun.ecdemo.ui.YTXCallBackInterface，只有本应用调用到的成员。
 * Stand-in for the Yuntongxun VoIP SDK / its demo module, with only the members this app calls.
 * 替身不能真正登录或拨打网络电话，只让本应用的代码能照常运行。
 */
package com.yuntongxun.ecdemo.ui;

/** 通话结束后回传通话录音信息（替身从不回调：拨不出电话） */
public interface YTXCallBackInterface {
    void callBackYTXFilepath(String callSid, String caller, String called, String type);
}
