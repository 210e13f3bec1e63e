package com.lordevik.base.responseBean;

/**
 * Reply of users/smsverify: {code, smsId, verifyCode}; the code is echoed so that some screens
 * compare it locally.
 */
public class SmsResponse {

    String code;
    int smsId;
    String verifyCode;

    public String getCode() {
        return code;
    }

    public int getSmsId() {
        return smsId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
