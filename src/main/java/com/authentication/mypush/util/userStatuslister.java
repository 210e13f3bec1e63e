/*
 * Forwards the IM SDK's online-status changes to one static listener as a numeric code and a
 * Chinese message. It also shows a dialog naming the client type that kicked this device offline.
 * setIMuserFtatusinterface must be called before registerObservers(true), because the observer
 * calls the stored listener directly on every event. registerObservers(false) removes the same
 * observer instance that was registered.
 */
package com.authentication.mypush.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.authentication.mypush.imp.IMuserFtatusinterface;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

public class userStatuslister {


    /**
     * Shared by every status event; setting a new listener sends all later events to it.
     */
    private static IMuserFtatusinterface usertatus;

    public static void setIMuserFtatusinterface(IMuserFtatusinterface mIMuserFtatusinterface) {

        usertatus = mIMuserFtatusinterface;
    }

    /**
     * 注册/注销网云信的帐号在线状态观察者
     */
    public static void registerObservers(boolean register) {
        NIMClient.getService(AuthServiceObserver.class)
                .observeOnlineStatus(userStatusObserver, register);
    }

    static Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // Any status for which wontAutoLogin is true is reported as code 4 before the specific
            // checks, so it takes precedence over them.
            if (code.wontAutoLogin()) {
                usertatus.setUserStatus(4,"账号在其它设备上登录");
            } else {
                if (code == StatusCode.NET_BROKEN) {
                    usertatus.setUserStatus(1,"当前网络不可用");
                } else if (code == StatusCode.UNLOGIN) {
                    usertatus.setUserStatus(2,"未登录");
                } else if (code == StatusCode.CONNECTING) {

                } else if (code == StatusCode.LOGINING) {
                    usertatus.setUserStatus(3,"登录中...");
                } else {//登陆成功的状态
                    // Every remaining status, including ones not listed here, is reported as code
                    // 0. CONNECTING produces no callback at all.
                    usertatus.setUserStatus(0,"已登录...");

                }
            }
        }
    };


    /**
     * 被踢时弹出提示对话框
     *
     * @param context 应用上下文
     */
    public static void onParseIntent(Context context, boolean KICK_OUT) {
        if (KICK_OUT) {
            // 踢出本端的客户端类型
            int type = NIMClient.getService(AuthService.class).getKickedClientType();
            String client;
            // Example: a kicked type of 64 falls through to case 4 and gets the desktop label,
            // while an unlisted value such as 1 gets the mobile label.
            switch (type) {
                case 4:
                case 64:
                    client = "电脑端";
                    break;
                case 16:
                    client = "网页端";
                    break;
                case 32:
                    client = "服务端";
                    break;
                default:
                    client = "移动端";
                    break;
            }
            // Needs a context that can host a dialog. The only button just dismisses the dialog.
            new AlertDialog.Builder(context)
                    .setTitle("下线通知")
                    .setMessage("你的帐号被" + client + "踢出下线，请确定帐号信息安全?")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();

                        }
                    }).show();
        }
    }

}
