/*
 * Writes a Bitmap as a JPEG into lordevik/face under the external storage root and returns the
 * absolute path, or null when writing fails.
 */
package com.lordevik.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description: 把图片保存到本地（活体检测的人脸图片）
 */
public class SaveFile {

    /**
     * @return 保存后的文件路径，保存失败时为 null
     */
    public static String saveFile(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), "lordevik" + File.separator + "face");
        dir.mkdirs();
        // The file is named with the current time in milliseconds, so two saves in the same
        // millisecond would share one name.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality, which gives the largest file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
