/*
 * 替身：容联云通讯（Yuntongxun）VoIP SDK 的 com.yuntongxun.ecdemo.common.utils.ECPreferences，只有本应用调用到的成员。
 * Stand-in for the Yuntongxun VoIP SDK / its demo module, with only the members this app calls.
 * 替身不能真正登录或拨打网络电话，只让本应用的代码能照常运行。
 */
package com.yuntongxun.ecdemo.common.utils;

import java.util.EnumMap;
import java.util.Map;

/** SDK 设置项，替身只保存在内存里 */
public class ECPreferences {
    private static final Map<ECPreferenceSettings, Object> VALUES = new EnumMap<>(ECPreferenceSettings.class);

    public static void savePreference(ECPreferenceSettings setting, Object value, boolean commit) {
        synchronized (VALUES) {
            VALUES.put(setting, value);
        }
    }
}
