package com.authentication.mypush;

import android.content.Context;

import com.authentication.mypush.main.AVChatActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * 网易云信入口: logout and starting an outgoing audio/video call.
 */
public class NimMain {

    /**
     * 退出云信登录
     */
    public static void logout() {
        try {
            NIMClient.getService(AuthService.class).logout();
        } catch (IllegalStateException notInitialized) {
            // The SDK is set up only for a clerk's IM login; an administrator has nothing to log out of.
        }
    }

    /**
     * 发起音视频通话. Opens AVChatActivity, which calls the peer and records the call.
     *
     * @param type         AVChatType.VIDEO or AUDIO
     * @param account      the peer's IM account (the inquirer's accid)
     * @param askerJson    the matter and asker (AskVedioTransfer as JSON), sent to the peer with
     *                     the call
     * @param sponsorName  the peer's name, shown while calling
     * @param toolConfig   ToolConfig as JSON: which tools (switch camera, recording,
     *                     screenshots) are on
     * @param myAccount    this user's own IM account, for the local video
     * @param evidenceType the evidence name the recording is handed back with
     */
    public static void startAudioVideoCall(AVChatType type, String account, Context context, String askerJson,
                                           String sponsorName, String toolConfig, String myAccount,
                                           String evidenceType) {
        AVChatActivity.outgoingCall(context, type, account, askerJson, sponsorName, toolConfig, myAccount, evidenceType);
    }
}
