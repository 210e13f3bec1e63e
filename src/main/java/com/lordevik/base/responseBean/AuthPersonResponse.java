/*
 * Holds the issuance result code, message and DID, which can be read only through getters because
 * no setters exist.
 */
package com.lordevik.base.responseBean;

//签发服务返回对象
public class AuthPersonResponse {

    /**
     * 失败提示的编码
     */
    long retCode;
    /**
     * 失败提示的文本
     */
    String retMsg;
    /**
     * DID
     */
    String personDID;

    public long getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getPersonDID() {
        return personDID;
    }
}
