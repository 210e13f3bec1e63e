package com.business.tmoudle.utils;

/**
 * Action type codes are strings, so compare them with equals rather than ==.
 */
public class ConstantsUtils{

    //录音
    public static final String  VOICE = "1";
    //录像
    public static final String  VIDEO = "2";
    //拍照
    public static final String  CAMEAR = "3";
    //拨打电话
    public static final String  LIVE_PHONE = "4";
    //网站跳转
    public static final String  WEB = "5";
    //QQ 联系
    public static final String  QQ = "6";
    //email
    public static final String  EMAIL = "7";
    //微信
    public static final String  WECHAT = "8";
}
