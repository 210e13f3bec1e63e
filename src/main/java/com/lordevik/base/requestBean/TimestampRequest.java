/*
 * Holds a digest value and its algorithm name, optionally with the staff DID, as a timestamp or
 * signature request.
 */
package com.lordevik.base.requestBean;

//支持员工端进行数据的时间戳/数字签名
public class TimestampRequest {
    /**
     * entityDID stays null in this form.
     */
    public TimestampRequest(String hashData, String hashAlg) {
        this.hashData = hashData;
        this.hashAlg = hashAlg;
    }

    public TimestampRequest(String entityDID, String hashData, String hashAlg) {
        this.entityDID = entityDID;
        this.hashData = hashData;
        this.hashAlg = hashAlg;
    }

    /**
     * 员工DID
     */
    String entityDID;
    /**
     * 算法对应的摘要值
     */
    String hashData;
    /**
     * 摘要算法
     */
    String hashAlg;


}
