package com.business.base.response;

/**
 * Reply of users/smsverify as the business module reads it. smsId is kept as text and later passed
 * to Long.parseLong. (The lordevik SmsResponse reads the same reply with an int smsId, which this
 * module's callers cannot take.)
 */
public class SmsResponse {

    String smsId;

    public String getSmsId() {
        return smsId;
    }
}
