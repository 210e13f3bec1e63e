/*
 * Passes the result of a call recording to one registered listener: TelService sends a broadcast
 * carrying a path and a flag, and onReceive forwards them. The listener lives in a static field,
 * so whichever setter ran last receives every result. The older interface type is wrapped by
 * fromTmoudle, so both kinds fit the same field.
 */
package com.lordevik.salesMan.telrecording;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.business.inter_face.BRInteraction;

/**
 * 普通手机: TelService 自己录的通话录音完成后发来的广播, 把文件路径交给首页.
 * flag "DHLY" 为录音文件, "DHLYError" 为录制失败.
 */
public class PhoneBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.lordevik.telrecording.RECORD_FINISH";
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_FLAG = "flag";

    private static BRInteraction brInteraction;

    public static void setBRInteractionListener(BRInteraction listener) {
        brInteraction = listener;
    }

    /**
     * 旧版首页 (SalesManHomeFragment) 用的是 tmoudle 包里的同名接口.
     */
    public static void setBRInteractionListener(com.business.tmoudle.utils.BRInteraction listener) {
        brInteraction = fromTmoudle(listener);
    }

    /**
     * tmoudle 包的接口转成 inter_face 包的 (RomReceiver 也用).
     */
    static BRInteraction fromTmoudle(final com.business.tmoudle.utils.BRInteraction listener) {
        // The adapter forwards both setFilename overloads unchanged to the wrapped listener.
        return new BRInteraction() {
            @Override
            public void setFilename(String commodity_transaction, String fileName, String type) {
                listener.setFilename(commodity_transaction, fileName, type);
            }

            @Override
            public void setFilename(String fileName, String filePath) {
                listener.setFilename(fileName, filePath);
            }
        };
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        String path = intent.getStringExtra(EXTRA_PATH);
        String flag = intent.getStringExtra(EXTRA_FLAG);
        if (brInteraction != null) {
            // Missing extras are replaced, so the listener never gets null; for example, an intent
            // with a path and no flag is passed on as that path with "DHLY".
            brInteraction.setFilename(path == null ? "" : path, flag == null ? "DHLY" : flag);
        }
    }
}
