/*
 * Listens for connectivity broadcasts and passes the current network state to the listener held in
 * BaseFragment.evevt.
 */
package com.lordevik.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lordevik.base.BaseFragment;

/**
 * Description: 网络变化广播，把新的网络状态通知给当前的 BaseFragment
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action that reaches this receiver is ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int netWorkState = NetUtil.getNetWorkState(context);
            // 最近创建的 BaseFragment 接收网络变化
            NetEvevt evevt = BaseFragment.evevt;
            // When no listener is set at broadcast time, the change is dropped.
            if (evevt != null) {
                evevt.onNetChange(netWorkState);
            }
        }
    }

    /**
     * 网络变化回调
     */
    public interface NetEvevt {
        void onNetChange(int netMobile);
    }
}
