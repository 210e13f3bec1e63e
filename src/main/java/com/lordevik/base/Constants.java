package com.lordevik.base;

/**
 * 全局常量与服务地址
 * APP_HOST / DIGEST_HOST / IMG_HOST / Notary_name 由启动页或授权码界面按本地服务配置赋值
 */
public class Constants {
    // 授权码查询使用的配置服务地址（尚无公证处服务配置时使用）
    public static String CONFIG_HOST = "http://127.0.0.1:8090/";
    // 业务服务地址
    public static String APP_HOST;
    // 安全支撑服务地址（时间戳、证书、密钥）
    public static String DIGEST_HOST;
    // 图片下载地址前缀
    public static String IMG_HOST;
    // 公证处名称
    public static String Notary_name;
    // OAuth 客户端密钥
    public static String CLIENTSECRET = "example_client_secret";
    // iKey 授权许可，由 appConfig 读取
    public static String IkeyLicense;
    // 本机时间与服务器时间的差值（毫秒）
    public static Long TimeDeviation = 0L;
    // 解密后图片的存放目录
    public static String IMAGE_decpath = com.business.base.SeverConfig.IMAGE_decpath;
}
