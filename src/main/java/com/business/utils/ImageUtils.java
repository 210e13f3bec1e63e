package com.business.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {
    private Context context;
    /**
    * 将拍照图片写入到文件中
    * @param [data]
    * @return java.lang.String
    */
    public static String writeBitmap(Intent data) {
        String name;
        // 以日期 yyyyMMdd 和随机数作为文件名
        String fileName = "";
        String sdStatus = Environment.getExternalStorageState();
        // Returns "" and writes nothing when external storage is not mounted.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            return fileName;
        }
        Date current_date = new Date();
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyyMMdd");
        String UserTime = sdformat.format(current_date);
        String strRand="";
        for(int j=0;j<5;j++){
            strRand+=String.valueOf((int)(10*Math.random()));
        }
        // Gives names like 手机拍照_yyyyMMdd_03815.jpg.
        name = "手机拍照_" + UserTime + "_" + strRand + ".jpg";
        Bundle bundle = data.getExtras();
        // The "data" extra holds the bitmap the camera returned.
        Bitmap bitmap = (Bitmap) bundle.get("data"); // 获取相机返回的数据，并转换为Bitmap图片格式
        FileOutputStream b = null;
        File file = new File("/sdcard/.uppFile/");
        file.mkdirs();
        fileName = "/sdcard/.uppFile/" + name;
        try {
            b = new FileOutputStream(fileName);
            // Uses JPEG quality 50 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, b); // 把数据写入文件
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fileName = "";
        } finally {
            try {
                if (b != null) {
                    b.flush();
                    b.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // After recycle the bitmap can no longer be drawn. An empty string is returned if the
        // file could not be opened.
        bitmap.recycle();
        return fileName;
    }

    /**
     * 读取相册选中的图片，读完关闭流；读不到时返回 null
     */
    public static Bitmap decodeUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


}
