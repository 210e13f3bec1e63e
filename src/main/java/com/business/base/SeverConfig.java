/*
 * Static holder for the business module's server hosts, account values, time deviation and
 * application context, all assigned from outside. It also holds four fixed local folders for
 * downloaded, decrypted, encrypted and decrypted-image files.
 */
package com.business.base;

import android.content.Context;
import android.os.Environment;

/**
 * 业务模块的服务配置，由 Init 赋值
 */
public class SeverConfig {
    public static String APP_HOST;
    public static String DIGEST_HOST;
    public static String IMG_HOST;
    public static String Notary_name;
    public static String Accout;
    public static String CLIENTSECRET = "example_client_secret";
    public static String ENC_CLIENTSECRET = "example_enc_client_secret";
    public static String IkeyLicense;
    public static Long TimeDeviation = 0L;
    public static Context applicationContext;

    /**
     * Built once when the class loads, from the external storage path at that moment; each folder
     * below ends with a slash, so a file name can be appended directly.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/lordevik/";
    // 下载的（加密）文件
    public static String FILE_DOWNLOAD = ROOT + "download/";
    // 解密后的文件
    public static String Dec_FILE = ROOT + "decrypt/";
    // 加密后的文件
    public static String Enc_FILE = ROOT + "encrypt/";
    // 解密后的图片
    public static String IMAGE_decpath = ROOT + "image/";
}
