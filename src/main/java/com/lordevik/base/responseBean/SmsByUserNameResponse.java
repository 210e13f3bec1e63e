package com.lordevik.base.responseBean;

/**
 * Reply of users/smsverifyByUsername: the code sent to the user's mobile and its smsId.
 */
public class SmsByUserNameResponse {

    Long smsId;
    String verifyCode;

    public Long getSmsId() {
        return smsId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
