/*
 * Writes a timestamped log entry, optionally followed by an exception's stack trace, to a file in
 * a "yyqz" folder on external storage, either appending to it or overwriting it. The
 * three-argument overload passes a fixed default file name to the four-argument one. Each call
 * opens, writes and closes the file by itself, so calls share no writer.
 */
package com.business.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 把异常信息写入外部存储 yyqz 目录下的日志文件
 */
public class LogFileUtils {

    /**
     * File name used by the three-argument overload.
     */
    private static final String DEFAULT_FILE = "yyqzLog.txt";

    public static void saveInfo2File(Exception e, boolean append, String msg) {
        saveInfo2File(e, append, msg, DEFAULT_FILE);
    }

    /**
     * @param e        异常
     * @param append   true 追加到文件末尾，false 覆盖
     * @param msg      说明
     * @param fileName 日志文件名
     */
    public static void saveInfo2File(Exception e, boolean append, String msg, String fileName) {
        // The mkdirs result is not checked; if the folder cannot be created, the FileWriter below
        // throws and the catch handles it.
        File dir = new File(Environment.getExternalStorageDirectory(), "yyqz");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        PrintWriter pw = null;
        try {
            pw = new PrintWriter(new FileWriter(new File(dir, fileName), append));
            // The message is joined directly after the seconds field with no separator, so msg
            // "upload failed" appears right after the time with no space.
            pw.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + msg);
            if (e != null) {
                e.printStackTrace(pw);
            }
            // The blank line separates entries when append is true.
            pw.println();
        } catch (Exception ex) {
            // Write failures are printed and not rethrown, so the caller gets no signal that
            // logging failed.
            ex.printStackTrace();
        } finally {
            // pw stays null when the FileWriter constructor throws, so the null check avoids a
            // NullPointerException in finally.
            if (pw != null) {
                pw.close();
            }
        }
    }
}
