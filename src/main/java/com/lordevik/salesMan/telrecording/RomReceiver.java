/*
 * Finds call recordings made by the phone's own recorder and reports them. findRomRecord scans a
 * fixed list of folders under external storage for the newest matching file, and TelService calls
 * it both before and after a call. onReceive stores the path in BaseApplication's static fields
 * and forwards it to the shared listener.
 */
package com.lordevik.salesMan.telrecording;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.business.inter_face.BRInteraction;
import com.lordevik.BaseApplication;

import java.io.File;

/**
 * 手机 ROM 自带通话录音的情况: TelService 本机录不到时, 取 ROM 录音目录里这次通话的文件,
 * 记入 BaseApplication.IS_ROMCALLING(_PATH) (首页再次点击电话录音模块时可直接固定), 并交给首页.
 */
public class RomReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.lordevik.telrecording.ROM_RECORD_FINISH";

    /** 常见 ROM 的通话录音目录 */
    private static final String[] ROM_DIRS = {
            "/MIUI/sound_recorder/call_rec",
            "/Sounds/CallRecord",
            "/record",
            "/Recordings/Call",
            "/CallRecordings"
    };

    private static BRInteraction brInteraction;

    public static void setBRInteractionListener(BRInteraction listener) {
        brInteraction = listener;
    }

    /**
     * 旧版首页 (SalesManHomeFragment) 用的是 tmoudle 包里的同名接口.
     */
    public static void setBRInteractionListener(com.business.tmoudle.utils.BRInteraction listener) {
        brInteraction = PhoneBroadcastReceiver.fromTmoudle(listener);
    }

    /**
     * 找 ROM 目录中最新的录音文件, 文件名含号码者优先; 没有则返回 null.
     */
    static String findRomRecord(String number) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File newest = null;
        for (String dirName : ROM_DIRS) {
            // listFiles gives null for a folder that is missing or unreadable, and that folder is
            // skipped.
            File[] files = new File(root + dirName).listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                // When a number is given, only files whose names contain it are kept; with null,
                // every file counts. Example: for number "12345", with a_12345.amr changed at 100
                // and b_12345.amr changed at 200 in another folder, b's path is returned.
                if (!file.isFile() || (number != null && !file.getName().contains(number))) {
                    continue;
                }
                // The strict comparison keeps the first file found when two share a modification
                // time.
                if (newest == null || file.lastModified() > newest.lastModified()) {
                    newest = file;
                }
            }
        }
        return newest == null ? null : newest.getAbsolutePath();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        String path = intent.getStringExtra(PhoneBroadcastReceiver.EXTRA_PATH);
        // An empty or missing path leaves the static fields and the listener untouched.
        if (path == null || "".equals(path)) {
            return;
        }
        BaseApplication.IS_ROMCALLING = "1";
        BaseApplication.IS_ROMCALLING_PATH = path;
        if (brInteraction != null) {
            brInteraction.setFilename(path, "DHLY");
        }
    }
}
