package com.business.base.response;

/**
 * Reply of users/smscheck as the business module reads it: resultCode as text, "0" when the code
 * matches, else resultMsg says why. (The lordevik SmsCheckResponse reads resultCode as an int,
 * which this module's callers compare with equals("0").)
 */
public class SmsCheckResponse {

    String resultCode;
    String resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
