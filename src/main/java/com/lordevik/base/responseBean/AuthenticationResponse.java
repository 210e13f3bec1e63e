/*
 * Holds an evidence storage result code, message and serial number; as in AuthPersonResponse,
 * retCode is a long and there are no setters.
 */
package com.lordevik.base.responseBean;

//存证返回对象
public class AuthenticationResponse {
    /**
     * 失败提示的编码
     */
    long retCode;
    /**
     * 失败提示的文本
     */
    String retMsg;
    /**
     * 存证流水
     */
    String  buid;

    public long getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getBuid() {
        return buid;
    }
}
