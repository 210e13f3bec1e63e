/*
 * Groups a certificate number, password, SMS type, user id and verification code, all set in one
 * constructor. uid is a boxed Long and may be null, while smsType is a primitive int.
 */
package com.lordevik.base.requestBean;

public class ActivateAccountRequest {

    String certNo;
    String password;
    int smsType;
    Long uid;
    String verifyCode;

    public ActivateAccountRequest(String certNo, String password, int smsType, Long uid, String verifyCode) {
        this.certNo = certNo;
        this.password = password;
        this.smsType = smsType;
        this.uid = uid;
        this.verifyCode = verifyCode;
    }
}
