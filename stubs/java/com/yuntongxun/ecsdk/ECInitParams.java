/*
 * 替身：容联云通讯（Yuntongxun）VoIP SDK 的 com.yuntongxun.ecsdk.ECInitParams，只有本应用调用到的成员。
 * Stand-in for the Yuntongxun VoIP SDK / its demo module, with only the members this app calls.
 * 替身不能真正登录或拨打网络电话，只让本应用的代码能照常运行。
 */
package com.yuntongxun.ecsdk;

public class ECInitParams {

    public enum LoginAuthType {
        PASSWORD_AUTH
    }

    public enum LoginMode {
        FORCE_LOGIN
    }
}
