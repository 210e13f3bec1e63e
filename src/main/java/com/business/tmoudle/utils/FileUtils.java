package com.business.tmoudle.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.lordevik.base.Constants;
import com.business.activity.modleactivity.WebPreviewMul;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class FileUtils {
    /**
     * @description 将录像视频按日期和随机数重命名
     * @param: [data, context]
     */
    public static String writeVideo(Intent data, Context context) {
        Uri uriVideo = data.getData();
        String strVideoPath = "";
        Cursor cursor = context.getContentResolver().query(uriVideo, null, null, null, null);
        if (cursor.moveToNext()) {
            // The DATA column holds the file-system path of the video.
            strVideoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

            Date current_date = new Date();
            SimpleDateFormat sdformat = new SimpleDateFormat("yyyyMMdd");
            String UserTime = sdformat.format(current_date);
            String strRand = "";
            // Five digits, each 0 to 9, so names look like yyyyMMdd_04719.mp4.
            for (int i = 0; i < 5; i++) {
                strRand += String.valueOf((int) (10 * Math.random()));
            }
            String videoPath = UserTime + "_" + strRand + ".mp4";
            File file = new File(strVideoPath);
            String pFile = file.getParentFile().getPath() + "/";
            String newPath = pFile + videoPath;
            Log.i("newPath", newPath);
            // The method returns the renamed path, the original path when the rename fails, or
            // "" when the cursor has no row.
            if (file.renameTo(new File(newPath))) {
                strVideoPath = newPath;
            }
        }
        cursor.close();

        return strVideoPath;
    }

    public static void Unzip(String zipFile, String targetDir) {
        try {
            File file = new File(targetDir);
            // mkdir creates only the last level, so the parent must already exist.
            if (!file.exists()) {
                file.mkdir();
            }
            ZipFile zipFiles = new ZipFile(zipFile);
            zipFiles.extractAll(targetDir);
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }

    public static Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
    public static Bitmap getFristPhoto(String picFile){
        Bitmap bitmap = null;
        File file = new File(picFile);
        // picFile must be an existing directory.
        File[] subFile = file.listFiles();
        if(subFile.length > 0){
            // listFiles gives no order, so "first" is whichever entry the file system lists first.
            String filename = subFile[0].getName();
            Log.i("file_path",filename);
            bitmap = BitmapFactory.decodeFile(picFile+File.separator+filename);
        }
        return bitmap;
    }

    public static String getFristPhotoPath(String picFile){
        String bitmapath = "";
        File file = new File(picFile);
        File[] subFile = file.listFiles();
        if(subFile.length > 0){
            String filename = subFile[0].getName();
            bitmapath = picFile+File.separator+filename;
            Log.i("file_path",bitmapath);
        }
        // Returns "" when the directory is empty.
        return bitmapath;
    }

    public static void playVideo(Context mcontext, String filename){
        Uri uri;
        try {
            uri = Uri.parse("file://"+filename);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/mp4");
            mcontext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkPhoto(Context mcontext, String file_path) {
        Intent intentm = null;
        String picFile = Constants.IMAGE_decpath;
        // Takes the name between the last "/" and the last ".", e.g. "/x/pics.zip" gives "pics".
        // The path needs a "." after its last "/".
        String sub_filename = file_path.substring(file_path.lastIndexOf("/")+1, file_path.lastIndexOf("."));
        picFile = picFile + sub_filename+"/";
        // Extraction finishes before the preview starts, so the preview sees the files already in
        // place.
        Unzip(file_path, picFile);
        intentm = new Intent(mcontext, WebPreviewMul.class);
        intentm.putExtra("picPath",picFile);
        mcontext.startActivity(intentm);
    }
    
    /**
     * Passes the path unchanged, for a directory that is already extracted.
     */
    public static void checkPhotoExists(Context mcontext, String file_path) {
    	Intent intentm = null;
    	intentm = new Intent(mcontext, WebPreviewMul.class);
        intentm.putExtra("picPath",file_path);
        mcontext.startActivity(intentm);
    }
}
