package com.authentication.mypush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.authentication.mypush.imp.IMLoginInteraction;
import com.authentication.mypush.util.SharePreferenceUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 网易云信登录. The result goes to the listener set last through setIMLoginInteraction: 200 on
 * success, otherwise the NIM error code.
 */
public class NimLogin {

    private static final String TAG = "NimLogin";

    private static IMLoginInteraction imLoginInteraction;

    /**
     * Set this before initlogin; the listener is static and outlives the screen that set it.
     */
    public static void setIMLoginInteraction(IMLoginInteraction interaction) {
        imLoginInteraction = interaction;
    }

    /**
     * Logs in to NIM with the account and token from the auth endpoint. On success they are kept
     * in the "config" preferences (SharePreferenceUtil). Without an account or token nothing is
     * tried and nothing is reported, as the auth reply has not arrived yet.
     */
    public static void initlogin(final String account, final String token, Context context) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            Log.i(TAG, "no IM account yet, login skipped");
            return;
        }
        // The retry from a home fragment may come after it was detached, with no context left.
        final Context appContext = context != null ? context.getApplicationContext() : null;
        LoginInfo info = new LoginInfo(account, token);
        NIMClient.getService(AuthService.class).login(info).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                Log.i(TAG, "login success: " + account);
                if (appContext != null) {
                    SharePreferenceUtil preferenceUtil = new SharePreferenceUtil(appContext);
                    preferenceUtil.setUserAccoutn(account);
                    preferenceUtil.setUserToken(token);
                }
                if (imLoginInteraction != null) {
                    imLoginInteraction.setlogin(ResponseCode.RES_SUCCESS);
                }
            }

            @Override
            public void onFailed(int code) {
                // 302 wrong account or token, 408 timeout, 415 network, ...
                Log.i(TAG, "login failed: " + code);
                if (imLoginInteraction != null) {
                    imLoginInteraction.setlogin(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                Log.i(TAG, "login exception: " + exception);
                if (imLoginInteraction != null) {
                    imLoginInteraction.setlogin(ResponseCode.RES_EXCEPTION);
                }
            }
        });
    }
}
