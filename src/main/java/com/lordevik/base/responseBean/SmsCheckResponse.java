package com.lordevik.base.responseBean;

/**
 * Reply of users/smscheck: resultCode 0 when the code matches, else resultMsg says why.
 */
public class SmsCheckResponse {

    int resultCode;
    String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
