/*
 * Collects static helpers for the app's file work: saving bitmaps as JPEGs, checking whether
 * downloaded evidence exists locally, streaming HTTP response bodies into the download directory,
 * SM4 encryption and decryption of files with key wrapping through the certificate client, zipping
 * and unzipping, and launching media or preview activities. The download, check and extraction
 * helpers share paths under SeverConfig.FILE_DOWNLOAD and SeverConfig.IMAGE_decpath. A file saved
 * by writeResponseBodyToDisk can later be found by fileisDownload, read by getCertBuf or unpacked
 * by checkPhoto. Results come back as return values, as android Handler messages, or through the
 * two callback interfaces declared here. Many failures are caught and printed rather than thrown,
 * so callers often see them only as an empty or unchanged result.
 */
package com.business.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.business.R;
import com.business.activity.evidence.PlayMusicActivity;
import com.business.activity.modleactivity.WebPreviewMul;
import com.business.base.Contacts;
import com.business.base.SeverConfig;
import com.business.base.request.SecFileMessageBean;
import com.business.inter_face.FingerprintListener;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.utils.UIUtils;
import com.itrus.raapi.implement.ClientForAndroid;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import okhttp3.ResponseBody;

/**
 * Holds only static methods and two listener interfaces and keeps no static fields, so concurrent
 * callers share nothing but the file system.
 */
public class FileUtil {


    /**
     * 将捕获的屏幕 写进本地存储
     *
     * @param bitmap
     */
    public static String saveFile(Bitmap bitmap) {
        // The directory is rebuilt on every call; mkdirs creates any missing parents and its
        // result is ignored, so a failure here shows up later as FileNotFoundException.
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "examplecorp" + File.separator;
        File pictureFileDir = new File(path);
        pictureFileDir.mkdirs();
        String filepath = "";
        // Names have one-second resolution, such as yyyyMMdd_HHmmss.jpg, so two captures within
        // the same second write to the same file and the later one overwrites the earlier.
        String picName = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        // path already ends with a separator, so the joined path contains a doubled separator,
        // which the file system treats as a single one.
        filepath = path + File.separator + picName;
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(filepath);
            try {
                // JPEG quality 50 trades detail for smaller files; the inner finally closes the
                // stream even when compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            return filepath;
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an exception was printed; the intended path is still returned, so
        // callers cannot tell failure from success by the result.
        return filepath;

    }

    /**
     * 将图片按类型保存到本地存储（文件名带类型，如身份证正面 "1"、反面 "2"，避免同一秒内互相覆盖）
     *
     * @param bitmap
     * @param type
     */
    public static String saveFileType(Bitmap bitmap, String type) {
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "examplecorp" + File.separator;
        File pictureFileDir = new File(path);
        pictureFileDir.mkdirs();
        String picName = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + "_" + type + ".jpg";
        // Unlike saveFile, the name is appended without an extra separator, because path already
        // ends with one.
        String filepath = path + picName;
        try {
            FileOutputStream fos = new FileOutputStream(filepath);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // As in saveFile, the path is returned even when writing failed and the exception was only
        // printed.
        return filepath;
    }

    /**
     * @param filPath
     */
    public static boolean deleteFile(String filPath) {
        // Only regular files are removed; a directory or missing path leaves the result false, and
        // it is also false when File.delete itself fails.
        boolean isDelete = false;
        File file = new File(filPath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除

        if (file.isFile() && file.exists()) {
            isDelete = file.delete();

        }
        return isDelete;
    }

    /**
     * Returns true whenever anything, file or directory, exists at path; the two branches simply
     * mirror File.exists().
     */
    public static boolean fileisDownload(String path) {

        boolean isdownload = true;

        File file = new File(path);
        if (!file.exists()) {
            isdownload = false;
        } else {
            isdownload = true;
        }
        return isdownload;
    }

    /**
     * Decides whether evidence named strFileName is available locally. For etype values containing
     * PZ or WY the extracted folder is tried first: strFileName a.zip maps to IMAGE_decpath + "a",
     * and a non-empty folder there counts as present; an empty or missing folder falls back to the
     * raw file under FILE_DOWNLOAD. Any other etype checks only FILE_DOWNLOAD + strFileName.
     */
    public static boolean fileisDownload(String etype, String strFileName) {

        boolean isdownload = true;

        String prpath = SeverConfig.FILE_DOWNLOAD + strFileName;
        if (etype.contains("PZ") || etype.contains("WY")) {
            String path = SeverConfig.IMAGE_decpath + strFileName;
            // Cutting at the last dot drops the extension, which gives the same folder name that
            // checkPhoto unzips into.
            int point = path.lastIndexOf(".");
            prpath = path.substring(0, point);
            if (fileisDownload(prpath)) {
                if (!fileExist(prpath)) {
                    if (!fileisDownload(SeverConfig.FILE_DOWNLOAD + strFileName)) {
                        isdownload = false;
                    }
                }
            } else {
                if (!fileisDownload(SeverConfig.FILE_DOWNLOAD + strFileName)) {
                    isdownload = false;
                }
            }
        } else {
            File file = new File(prpath);
            if (!file.exists()) {
                isdownload = false;
            } else {
                isdownload = true;
            }
        }

        return isdownload;
    }

    /**
     * True when the directory at path lists at least one entry; fileisDownload uses it to tell an
     * extracted folder with content from an empty one.
     */
    public static boolean fileExist(String path) {
        boolean isexist;
        File file = new File(path);
        if (file.list().length > 0) {
            isexist = true;
        } else {
            isexist = false;
        }
        return isexist;
    }

    /**
     * @param context
     * @param finger
     */
    public static void fingerprint(final Context context, final FingerprintListener finger) {
        // Bridges FingerprintUtil callbacks to the caller's FingerprintListener: setup failures
        // report false with a reason string, a modal dialog is shown when scanning starts, and a
        // success or a failed match closes that dialog and reports the result.
        FingerprintUtil.callFingerPrint(context, new FingerprintUtil.OnCallBackListenr() {
            // Assigned in onAuthenticationStart and read by the later callbacks; it stays null if
            // those fire before a start, which is why each use is null-checked.
            AlertDialog dialog;

            @Override
            public void onSupportFailed() {
                finger.setFingerprint(false, "supportFailed");
            }

            @Override
            public void onInsecurity() {
                finger.setFingerprint(false, "Insecurity");
            }

            @Override
            public void onEnrollFailed() {
                finger.setFingerprint(false, "EnrollFailed");
            }

            @Override
            public void onAuthenticationStart() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View view = LayoutInflater.from(context).inflate(R.layout.fingerprint, null);
                TextView text_message = (TextView) view.findViewById(R.id.text_message);
                builder.setView(view);
                // Not cancelable, so apart from a scan result the only way out is the cancel
                // button, which stops the scan through FingerprintUtil.cancel.
                builder.setCancelable(false);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                FingerprintUtil.cancel();
                            }
                        }
                );

                dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {

                // An error only closes the dialog; no result is passed to the listener from this
                // callback.
                if (dialog != null && dialog.isShowing()) {

                    dialog.dismiss();
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                UIUtils.showToast(context, "指纹识别成功");
                if (dialog != null && dialog.isShowing()) {

                    dialog.dismiss();
                }
                // The reason string "fingerprint" marks success; the failure paths pass
                // supportFailed, Insecurity, EnrollFailed or AuthenticationFailed.
                finger.setFingerprint(true, "fingerprint");

            }

            @Override
            public void onAuthenticationFailed() {
                // Reports false first and closes the dialog afterwards, the reverse of the success
                // path's order.
                finger.setFingerprint(false, "AuthenticationFailed");
                if (dialog != null && dialog.isShowing()) {

                    dialog.dismiss();
                }
            }
        });

    }


    /**
     * 播放音频
     *
     * @param path
     */
    public static void playAudio(String path, Context mcontext) {
        if (path != null && !"".equals(path)) {
            Uri uri = Uri.parse(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/*");
            mcontext.startActivity(intent);
        } else {
            Toast.makeText(mcontext, "文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 播放音频
     *
     * @param path
     */
    public static void playMusic(String path, Context mcontext) {
        // Playback is delegated to PlayMusicActivity, which receives the path in the "path" extra;
        // this method does not check that the path exists.
        Intent i = new Intent(mcontext, PlayMusicActivity.class);
        i.putExtra("path", path);
        mcontext.startActivity(i);
    }

    /**
     * Android调用系统组件播放视频文件
     *
     * @param mcontext
     * @param filename
     */
    public static void playVideo(Context mcontext, String filename) {
        try {
            Uri uri = Uri.parse("file://" + filename);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/mp4");
            mcontext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片预览
     *
     * @param mcontext
     */
    public static void checkPhoto(final Context mcontext, String file_path) {
        try {
            String picFile = SeverConfig.IMAGE_decpath;
            // Takes the name between the last slash and the last dot, so /x/case.zip extracts into
            // IMAGE_decpath + "case/", the same folder fileisDownload checks.
            String sub_filename = file_path.substring(file_path.lastIndexOf("/") + 1, file_path.lastIndexOf("."));
            String sd_filename = picFile + sub_filename + "/";
            FileUtil.Unzip(file_path, sd_filename);
            // The preview starts even if extraction failed, because Unzip only prints its errors;
            // the activity then shows whatever the folder already holds.
            Intent intentm = new Intent(mcontext, WebPreviewMul.class);
            intentm.putExtra("picPath", sd_filename);
            mcontext.startActivity(intentm);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 上传文件加密
     */
    public static SecFileMessageBean getEncFile(final Context context, String orginPath, String EncPaht) {

        // Encrypts orginPath into EncPaht with a freshly generated SM4 key and returns what the
        // upload needs: the encryption certificate serial number read from the certEncCertSN
        // preference, the output file name, the raw key in Base64 and that key encrypted by
        // getkey.
        SecFileMessageBean secFileMessageBean = new SecFileMessageBean();

        // 过滤证书
        String[] certs = Contacts.clientForAndroid.filterCert("", "", "",
                0, 0);
        String signCert = "1";
        Log.i("TAG", "签名证书:" + signCert);
        //(签发人，序列号，证书用户标识，开始时间，结束时间)

        //证书序列号
        String encCertSN = SharedPreferencesUtils.getParam(context,
                "certEncCertSN", "").toString();
        Log.i("TAG", "加密证书序列号:" + encCertSN);

        Log.i("TAG", "证书长度" + certs.length);

        //国密文件加密
        //生成SM4加密密钥
        byte[] sm4key = Contacts.clientForAndroid.getSM4Key();


        // 生成文件
        final String strSecFileName = GetUnSecFileName(EncPaht);
        //加密文件

        //SM4Encrypt（“原始的文件”，“加密后的文件”，sm4key）
        new Thread() {
            @Override
            public void run() {
                try {
                    SM4NoIvStream.SM4Encrypt(orginPath, strSecFileName, sm4key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.run();

        // The anonymous thread above is executed with run(), not start(), so encryption completes
        // on the calling thread before this line; if it threw, the error was only printed and the
        // bean is still filled in.
        String base64Sm4key = QEncodeUtil.base64Encode(sm4key);
        // Both the plain and the encrypted Base64 key are stored in the bean below.
        String base64Sm4key_enc = getkey(base64Sm4key);


        secFileMessageBean.setEncCertSN(encCertSN);
        secFileMessageBean.setStrSecFileName(strSecFileName);
        secFileMessageBean.setBase64Sm4key(base64Sm4key);
        secFileMessageBean.setSm4key_enc(base64Sm4key_enc);

        return secFileMessageBean;

    }


    /**
     * Encrypts the Base64 SM4 key to the last certificate from an unfiltered filterCert call, then
     * removes CR, LF and spaces from the result. An empty certificate list makes the index -1 and
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String getkey(String base64Sm4key) {

        //过滤签名证书
        String[] certs = Contacts.clientForAndroid.filterCert("", "", "",
                0, 0);

        //取证书列表中的最后一个
        String lastCert = certs[certs.length - 1];

        String base64Sm4key_enc = Contacts.clientForAndroid.encryptMessage(base64Sm4key, lastCert);
        //处理，base64Sm4key_enc这个在后台解密要去掉换行和空格的
        base64Sm4key_enc = base64Sm4key_enc.replaceAll("\r|\n", "").replace(" ", "");
        return base64Sm4key_enc;
    }

    /**
     * Prepares an output path: creates the parent directory one level deep with mkdir and deletes
     * any existing file so the cipher writes a fresh one. Example: /a/b/out.dat creates /a/b/ if
     * /a exists, removes an old /a/b/out.dat, and returns the name unchanged.
     */
    private static String GetUnSecFileName(String filename) {
        String filepath = filename.substring(0, filename.lastIndexOf("/") + 1);
        File xf = new File(filepath);
        if (!(xf.exists()))
            xf.mkdir();

        File nf = new File(filename);
        if (nf.exists())
            nf.delete();
        return filename;
    }


    /**
     * (调用国密算法加密的 解密工具)
     *
     * @return
     */
    public static String DecURLencoder(String decoder) {
        // Removes CR, LF and spaces; encoding and then decoding with UTF-8 gives back the same
        // text, so the net result is just the cleaned string. Example: "ab\r\n cd" becomes "abcd".
        try {
            decoder = URLEncoder.encode(decoder.replaceAll("\r|\n", "").replace(" ", ""), "utf-8");
            decoder = URLDecoder.decode(decoder.replaceAll("\r|\n", "").replace(" ", ""), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoder;
    }

    /**
     * 解密文件
     *
     * @param unSymmetricKey
     * @param encFilePaht
     * @param Decfilename
     */
    public static void DecryptionFile(final String unSymmetricKey, final String encFilePaht, final String Decfilename, final Handler handler) {

        // Runs on a new background thread, so the method returns at once; the Base64 key is
        // decoded, the output path is prepared by GetUnSecFileName, and SM4Decrypt is given the
        // handler. Exceptions are only printed, so if decoding or preparation fails this method
        // sends nothing to the handler.
        new Thread() {
            @Override
            public void run() {
                try {

                    byte[] bSM4key = QEncodeUtil.base64Decode(unSymmetricKey);
                    String strUnSecFileName1 = FileUtil.GetUnSecFileName(Decfilename);

                    SM4NoIvStream.SM4Decrypt(encFilePaht, strUnSecFileName1, bSM4key, handler);


                    Log.d("结束", "thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }.start();
    }

    /**
     * 解密文件
     *
     * @param unSymmetricKey
     * @param encFilePaht
     * @param Decfilename
     */
    public static void DecryptionFile(final String unSymmetricKey, final String encFilePaht, final String Decfilename, final OnDecryFileListener listener) {

        // Same steps as the Handler overload, but the outcome is delivered to listener by
        // SM4Decrypt; exceptions raised here are only printed and do not reach the listener.
        new Thread() {
            @Override
            public void run() {
                try {

                    byte[] bSM4key = QEncodeUtil.base64Decode(unSymmetricKey);
                    String strUnSecFileName1 = FileUtil.GetUnSecFileName(Decfilename);

                    SM4NoIvStream.SM4Decrypt(encFilePaht, strUnSecFileName1, bSM4key, listener);


                    Log.d("结束", "thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }.start();
    }

    /**
     * Receives the result of a decryption; decrypted is the success flag.
     */
    public interface OnDecryFileListener {
        void DecryFile(boolean decrypted);
    }


    /**
     * Probes the camera by opening it and writing back its own parameters; any exception, for
     * example the camera being held by another app or permission being denied, yields false.
     */
    public static boolean isCameraUseable() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        // Released on both paths, so the probe does not leave the camera locked for the caller.
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }

    /**
     * 读取证书数据
     *
     * @param no
     * @return
     */
    public static String getCertBuf(final String no) {

        // Reads the downloaded file no from FILE_DOWNLOAD as UTF-8 text and returns it with every
        // line, the last one included, ending in \n; a name that cannot be opened or is rejected
        // gives "".
        BufferedReader br = null;

        InputStreamReader inputStreamReader = null;
        try {
            // fileInDir rejects names that resolve outside the download directory; that
            // IOException lands in the catch below and the method returns "".
            File file = fileInDir(SeverConfig.FILE_DOWNLOAD, no);

            InputStream inputStream = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");

        } catch (Exception e1) {
            e1.printStackTrace();
            return "";
        }

        br = new BufferedReader(inputStreamReader);
        String line = "";
        StringBuffer sb = new StringBuffer("");
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            // On a read error the lines already appended are kept, so the returned text may be
            // partial.
            inputStreamReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String encFileBASE64 = sb.toString();
        encFileBASE64 = QEncodeUtil.getBASE64(encFileBASE64);
        encFileBASE64 = encFileBASE64.replaceAll("\r|\n", "");

        return sb.toString();
    }

    /**
     * 写入文件
     *
     * @param body
     * @param no
     */
    public static void writeResponseBodyToDisk1(final Context context, final ResponseBody body, final String no, downLoadCallBack callback) {
        // Copies body into FILE_DOWNLOAD/no on the calling thread and reports through callback:
        // true after a full copy, false when copying fails, and false from the outer catch when
        // the directory, name check or file creation fails. A failed copy leaves the partial file
        // in place in this variant.
        boolean downloaded = true;

        try {
            String dirName = SeverConfig.FILE_DOWNLOAD;
            // mkdir creates only the last directory level, so the parent of FILE_DOWNLOAD must
            // already exist.
            File xf = new File(dirName);
            if (!(xf.exists()))
                xf.mkdir();

            final File file = fileInDir(dirName, no);
            if (!file.exists()) {
                file.createNewFile();
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Data moves in 1 KB chunks and only the bytes actually read are written, since
                // the final read is usually shorter than the buffer.
                byte[] buffer = new byte[1024];

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                int read = 0;
                while ((read = inputStream.read(buffer)) != -1) {
                    if (read != 1024) {
                        outputStream.write(buffer, 0, read);
                        outputStream.flush();
                    } else {
                        outputStream.write(buffer, 0, read);
                        outputStream.flush();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                downloaded = false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }

                // The response body is closed as well, which releases the HTTP connection, before
                // the callback receives the copy result.
                if (body != null) {
                    body.close();
                }
                callback.downLoadSuccessfull(downloaded);
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.downLoadSuccessfull(false);
        }
    }


    /**
     * 写入文件，完成后发送 what = 1；写入失败时删除残缺文件并发送 what = 4
     *
     * @param body
     * @param no
     */
    public static void writeResponseBodyToDisk(final Context context, final ResponseBody body, final String no, final Handler handler) {
        // Same copy as writeResponseBodyToDisk1, but the outcome goes to handler: what = 1 on
        // success and 4 on failure, including when the directory or file cannot be prepared.
        boolean downloaded = true;

        try {
            String dirName = SeverConfig.FILE_DOWNLOAD;
            File xf = new File(dirName);
            if (!(xf.exists()))
                xf.mkdir();

            final File file = fileInDir(dirName, no);
            if (!file.exists()) {
                file.createNewFile();
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] buffer = new byte[1024];

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                int read = 0;
                while ((read = inputStream.read(buffer)) != -1) {
                    if (read != 1024) {
                        outputStream.write(buffer, 0, read);
                        outputStream.flush();
                    } else {
                        outputStream.write(buffer, 0, read);
                        outputStream.flush();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                downloaded = false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }

                if (body != null) {
                    body.close();
                }
                // Removing the truncated file keeps fileisDownload from reporting an incomplete
                // download as present.
                if (!downloaded) {
                    file.delete();
                }
                Message message = new Message();
                message.what = downloaded ? 1 : 4;
                handler.sendMessage(message);
            }
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * 写入证书文件，并把证书导入到 iKey（别名取 certAlias），完成后发送 what = 1
     *
     * @param body
     * @param no
     */
    public static void writeResponseBodyToDisk(final Context context, final ResponseBody body, final String no, final ClientForAndroid clientForAndroid, final Handler handler) {
        // Runs the download synchronously through writeResponseBodyToDisk1, then imports the saved
        // file only when the copy succeeded; the alias comes from the certAlias preference, and a
        // nonzero import result is only logged.
        writeResponseBodyToDisk1(context, body, no, new downLoadCallBack() {
            @Override
            public void downLoadSuccessfull(boolean successfull) {
                if (successfull) {
                    //导入证书（带别名）
                    String certAlias = SharedPreferencesUtils.getParam(context, "certAlias", "").toString();
                    String certBuf = getCertBuf(no);
                    if (clientForAndroid.importCertWithNickname(certBuf, certAlias) != 0) {
                        Log.d("TAG", "importCert error " + clientForAndroid.getLastErrInfo());
                    }
                }
                // The certificate count is logged on both paths, and what = 1 is sent whether or
                // not the download or import succeeded, so this message alone does not show the
                // outcome.
                String[] certs = clientForAndroid.filterCert("", "", "", 0, 0);
                Log.i("TAG", "安装企业证书长度:" + certs.length);

                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Builds dirName + name and accepts it only when its canonical path lies inside the canonical
     * dirName. Examples: dirName /d/ with name ../x resolves to /x and throws, while sub/f passes.
     * Since name is appended without a separator, a dirName lacking a trailing slash, such as /d
     * with f, gives /df and is rejected too.
     */
    private static File fileInDir(String dirName, String name) throws IOException {
        File dir = new File(dirName).getCanonicalFile();
        File file = new File(dirName + name);
        if (!file.getCanonicalPath().startsWith(dir.getPath() + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    /**
     * Result callback for writeResponseBodyToDisk1; successfull is true only after the whole body
     * was written.
     */
    public interface downLoadCallBack {
        void downLoadSuccessfull(boolean successfull);
    }

    /**
     * 获取视频的时长
     *
     * @param filepath
     * @return
     */
    public static String getDuration(String filepath) {
        // Returns the media duration in whole seconds as text, truncating: a reported 61999 ms
        // gives "61". A file without duration metadata yields null, which Long.parseLong rejects
        // with NumberFormatException; setDataSource errors propagate after the retriever is
        // released in finally.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String duration_str;
        try {
            mmr.setDataSource(filepath);  //filePath 为音频文件路径
            duration_str = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);  //时长
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long duration = Long.parseLong(duration_str);
        long sec = duration / 1000;
        return String.valueOf(sec);
    }

    /**
     * 现将存储路径放在sd卡中
     *
     * @return
     */
    public static String getYYQZVideoSDPath() {
        // Returns the external storage root plus /Video/, creating that folder one level deep if
        // missing; the path is returned whether or not mkdir succeeded.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取跟目录
        }
        final File eis = new File(sdDir.toString() + "/Video/");
        try {
            if (!eis.exists()) {
                eis.mkdir();
            }
        } catch (final Exception ex) {
        }
        return sdDir.toString() + "/Video/";
    }


    /**
     * 播放提示音
     */
    public static MediaPlayer playRing(Context context) {
        // Plays the bundled tackphoto.mp3 asset at once and returns the player, which the caller
        // must release; after an IOException the returned player exists but was not prepared or
        // started.
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            AssetFileDescriptor fileDescriptor = context.getAssets().openFd("tackphoto.mp3");
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // The descriptor can be closed right after setDataSource because the player no longer
            // needs the caller's copy of it.
            fileDescriptor.close();
            player.prepare();
            player.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return player;
    }

    /**
     * 播放提示音
     */
    public static MediaPlayer videoRecond(Context context) {
        // Same flow as playRing, using the video.mp3 asset.
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            AssetFileDescriptor fileDescriptor = context.getAssets().openFd("video.mp3");
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            player.prepare();
            player.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return player;
    }

    /**
     * 压缩多文件成Zip包
     *
     * @param srcFiles 需要压缩的文件列表
     * @param out      压缩文件输出流
     * @throws RuntimeException 压缩失败会抛出运行时异常
     */
    public static void toZip(List<java.io.File> srcFiles, OutputStream out) throws RuntimeException {
        // Writes each file as a flat entry named by its file name, so folder structure is lost and
        // two files with the same name make putNextEntry throw a ZipException, which surfaces as
        // the wrapping RuntimeException. Closing zos in finally also closes out.
        long start = System.currentTimeMillis();
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(out);
            for (File srcFile : srcFiles) {
                byte[] buf = new byte[1024];
                zos.putNextEntry(new ZipEntry(srcFile.getName()));
                int len;
                FileInputStream in = new FileInputStream(srcFile);
                try {
                    while ((len = in.read(buf)) != -1) {
                        zos.write(buf, 0, len);
                    }
                    zos.closeEntry();
                } finally {
                    in.close();
                }
            }
            long end = System.currentTimeMillis();
            System.out.println("压缩完成，耗时：" + (end - start) + " ms");
        } catch (Exception e) {
            throw new RuntimeException("zip error from ZipUtils", e);
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Zips the listed files into /sdcard/evidences/ under the current day plus five random digits,
     * such as yyyyMMdd_30718.zip, deletes the originals and returns the zip path. Directories in
     * the list are not added by zip but are still deleted recursively by deleteFolder.
     */
    public static String readFile(List<String> list_path) {

        //获得存放文件的位置
        File files = new File("/sdcard/evidences/");
        if (!files.exists()) {
            //创建sdcard文件
            files.mkdirs();
        }
        //定义zip压缩包
        //获取当前的时间
        Date date = new Date();
        //格式化时间
        String UserTime;
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyyMMdd");
        UserTime = sdformat.format(date);
        String name, strRand = "";
        // Each pass adds one digit from 0 to 9, since Math.random() * 10 is truncated into that
        // range; two zips made on the same day can still draw the same digits and share a name.
        for (int i = 0; i < 5; i++) {
            strRand = strRand + String.valueOf((int) (Math.random() * 10));
        }
        name = UserTime + "_" + strRand + ".zip";
        String zipFileName = files + "/" + name;
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zipFileName));
            //循环图片文件夹里面的图片加入压缩包
            for (int i = 0; i < list_path.size(); i++) {
                String filename = list_path.get(i);
                File file = new File(filename);
                zip(out, file);
            }
            //删除图片文件夹里面的文件
            for (int i = 0; i < list_path.size(); i++) {
                // Deletion runs only after every file was zipped; if zip throws, the catch skips
                // this loop and the originals stay.
                String filename = list_path.get(i);
                File file = new File(filename);
                deleteFolder(file);
            }
            // Closed here and again in finally; a repeated close of a ZipOutputStream is ignored.
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The zip path is returned even when creating the archive failed and the error was only
        // printed.
        return zipFileName;
    }

    /**
     * Adds one regular file as a flat entry using a 512-byte buffer; missing paths and directories
     * are skipped silently, while an I/O error is rethrown unchecked so readFile skips deleting
     * the sources.
     */
    private static void zip(ZipOutputStream ouputStream, File inputFile) {
        try {
            if (inputFile.exists()) {
                /*如果是文件则压缩*/
                if (inputFile.isFile()) {
                    FileInputStream IN = new FileInputStream(inputFile);
                    BufferedInputStream bins = new BufferedInputStream(IN, 512);
                    ZipEntry entry = new ZipEntry(inputFile.getName());
                    ouputStream.putNextEntry(entry);
                    /*向压缩文件中输出数据*/
                    int nNumber;
                    byte[] buffer = new byte[512];
                    while ((nNumber = bins.read(buffer)) != -1) {
                        ouputStream.write(buffer, 0, nNumber);
                    }
                    /*关闭创建的流对象*/
                    bins.close();
                    IN.close();
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
            throw new RuntimeException(error);
        }
    }

    //删除文件
    public static void deleteFolder(File file) {
        //判断文件或文件目录存在
        if (file.exists()) {
            //取得这个目录下的所有子文件对象
            if (file.isDirectory()) {
                // Children are deleted before the directory itself, because File.delete fails on a
                // non-empty directory.
                File[] files = file.listFiles();
                //遍历该目录下的文件对象
                for (int i = 0; i < files.length; i++) {
                    deleteFolder(files[i]);
                }
            }
            //删除子文件
            file.delete();
        }
    }

    // 获取当前时间作为文件修改名称
    public static String getModifyTime() {

        // Formats the current time as yyyyMMdd_HHmmss in the default time zone, the same pattern
        // saveFile uses for picture names.
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date d1 = new Date(time);
        String t1 = format.format(d1);
        return t1;
    }

    // 获取LuJing
    public static String getSDPath(Context context) {
        // Like getYYQZVideoSDPath, but when external storage is not mounted it shows a toast and
        // returns "" instead of building a path.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);

        // 判断sd卡是否存在
        if (sdCardExist) {
            // 获取跟目录
            sdDir = Environment.getExternalStorageDirectory();

        } else if (!(sdCardExist)) {
            Toast.makeText(context, "SD卡不存在", Toast.LENGTH_SHORT).show();
            return "";
        }

        final File eis = new File(sdDir.toString() + "/Video/");
        try {
            if (!eis.exists()) {
                eis.mkdir();
            }

        } catch (final Exception ex) {

        }
        return sdDir.toString() + "/Video/";
    }

    /**
     * Saves the bitmap as a quality-90 JPEG in /images/ on external storage, named by the current
     * millisecond, then broadcasts a media scan so gallery apps list it; the path is returned even
     * if writing failed.
     */
    public static String saveBitmap(Bitmap bitmap, Context context) {
        // 首先保存图片
        String path = Environment.getExternalStorageDirectory().getPath()
                + "/images/";
        // mkdir creates only the images folder itself, not missing parents.
        File pictureFileDirImage = new File(path);
        if (!pictureFileDirImage.exists()) {
            // 不存在，创建
            pictureFileDirImage.mkdir();
        }

        // 图片名
        String filepath = pictureFileDirImage.getAbsolutePath() + "/"
                + System.currentTimeMillis() + ".jpg";

        // 建立文件流
        FileOutputStream fos;
        // FileOutputStream would create the file anyway; if pre-creation fails, the exception is
        // printed and opening the stream below fails again.
        File picFile = new File(filepath);
        if (!picFile.exists()) {
            try {
                picFile.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        try {
            fos = new FileOutputStream(picFile);

            // 将Bitmap对象以JPEG格式写入本地路径中
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();

            }

            // 通知图库更新
            Intent mediaScanIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(picFile);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filepath;

    }

    /**
     * 拿到拍摄video的路径
     *
     * @param data
     * @param context
     * @return
     */
    public static String writeVideo(Intent data, Context context) {
        // Resolves the content URI from the capture result to a file path through the _data
        // column, renames the file in place to the day plus five random digits and .mp4, and
        // returns the new path; if renaming fails the original path is returned, and an empty
        // cursor gives "".
        Uri uriVideo = data.getData();
        String strVideoPath = "";
        Cursor cursorVideo = context.getContentResolver().query(uriVideo, null, null, null, null);
        if (cursorVideo.moveToNext()) {
            strVideoPath = cursorVideo.getString(cursorVideo.getColumnIndex("_data"));

            //修改视频名称 日期_5位随机数表示格式
            Date now = new Date();
            SimpleDateFormat f2 = new SimpleDateFormat("yyyyMMdd");
            String videoPath = "";
            String strRand = "";
            for (int i = 0; i < 5; i++) {
                strRand = strRand + String.valueOf((int) (Math.random() * 10));
            }
            videoPath = f2.format(now) + "_" + strRand + ".mp4";

            File file = new File(strVideoPath);
            String pFile = file.getParentFile().getPath() + "/";
            String strNewPath = pFile + videoPath;
            Log.i("newPath", strNewPath);
            // renameTo returns false rather than throwing, for example when the target exists, in
            // which case strVideoPath keeps the original path.
            if (file.renameTo(new File(strNewPath))) {
                strVideoPath = strNewPath;
            }
        }

        cursorVideo.close();
        return strVideoPath;

    }

    /**
     * 解压文件
     *
     * @param zipFile
     * @param targetDir
     */
    public static void Unzip(String zipFile, String targetDir) {
        // Extracts every entry of zipFile into targetDir with zip4j, creating targetDir one level
        // deep; a ZipException is only printed, so callers such as checkPhoto continue as if
        // extraction succeeded.
        try {
            File file = new File(targetDir);
            if (!file.exists()) {
                file.mkdir();
            }
            ZipFile zipFiles = new ZipFile(zipFile);
            zipFiles.extractAll(targetDir);
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }


    /**
     * @param filePath 视频路径
     * @return
     */
    public static Bitmap getVideoThumbnail(String filePath) {
        // Returns a frame that MediaMetadataRetriever picks from the video, or null when the
        // source cannot be read; the retriever is released on every path.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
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

    /**
     * 拿到本地的缩略图
     *
     * @param picFile
     * @return
     */
    public static Bitmap getFristPhoto(String picFile) {
        // Decodes the first entry listFiles returns from the folder; File.listFiles guarantees no
        // order, so "first" is whichever entry the file system lists first. An empty folder yields
        // null.
        Bitmap bitmap = null;

        File file = new File(picFile);
        File[] subFile = file.listFiles();

        if (subFile.length > 0) {
            String filename = subFile[0].getName();
            Log.i("file_path", filename);
            bitmap = BitmapFactory.decodeFile(picFile + File.separator + filename);
        }

        return bitmap;
    }

    /**
     * 拿到本地的缩略图
     *
     * @param picFile
     * @return
     */
    public static String getFristPhotoPath(String picFile) {
        // Path counterpart of getFristPhoto: returns the folder, a separator and the first entry's
        // name, or "" for an empty folder.
        String bitmapath = "";

        File file = new File(picFile);

        File[] subFile = file.listFiles();

        if (subFile.length > 0) {
            String filename = subFile[0].getName();
            bitmapath = picFile + File.separator + filename;
            Log.i("file_path", bitmapath);
        }

        return bitmapath;
    }

    /**
     * 图片预览
     *
     * @param mcontext
     */
    public static void checkPhotoExists(final Context mcontext, String file_path) {
        // Opens the preview on an already extracted folder, skipping the unzip step that
        // checkPhoto performs.
        Intent intentm = new Intent(mcontext, WebPreviewMul.class);
        intentm.putExtra("picPath", file_path);
        mcontext.startActivity(intentm);


    }

}
