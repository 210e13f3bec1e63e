/*
 * 替身：网易云信 NIM 3.2.0 的 com.netease.nimlib.sdk.avchat.model.AVChatVideoRender（先于所带的 jar 中的同名类）。
 * Stand-in for NIM 3.2.0's video render view: the real one is the nrtc engine's canvas, which needs its Android native
 * libraries (ARM only). A plain view that shows nothing; only the constructor the app calls.
 */
package com.netease.nimlib.sdk.avchat.model;

import android.content.Context;
import android.view.View;

public class AVChatVideoRender extends View {
    public AVChatVideoRender(Context context) {
        super(context);
    }
}
