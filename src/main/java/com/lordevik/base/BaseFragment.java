/*
 * Tracks network connectivity for a lazily loading fragment. It reads the current network state
 * when created and updates it through onNetChange. The newest created instance is published in the
 * static evevt field and is cleared on destroy only if it is still that instance.
 */
package com.lordevik.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lordevik.utils.NetBroadcastReceiver;
import com.lordevik.utils.NetUtil;

/**
 * 懒加载
 */

public class BaseFragment extends LazyLoadFragment implements NetBroadcastReceiver.NetEvevt {

    /**
     * 网络变化监听
     */
    public static NetBroadcastReceiver.NetEvevt evevt;
    private int netMobile;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only one listener is held, so a newly created fragment replaces any earlier one.
        evevt = this;
        inspectNet();
    }

    @Override
    public void onDestroy() {
        // The identity check stops an older fragment that is destroyed later from clearing a newer
        // fragment's registration.
        if (evevt == this) {
            evevt = null;
        }
        super.onDestroy();
    }

    /**
     * 检测网络
     */
    public boolean inspectNet() {
        this.netMobile = NetUtil.getNetWorkState(getActivity());
        return isNetConnect();
    }

    @Override
    public void onNetChange(int netMobile) {
        this.netMobile = netMobile;
        isNetConnect();
    }

    /**
     * Wi-Fi and mobile data count as connected. No network and any other code count as disconnected.
     */
    public boolean isNetConnect() {
        switch (netMobile) {
            case NetUtil.NETWORK_WIFI:
                return true;
            case NetUtil.NETWORK_MOBILE:
                return true;
            case NetUtil.NETWORK_NONE:
                return false;
        }
        return false;
    }
}
