/*
 * Pairs an SMS record id with the verification code entered for it. The code is kept as a String,
 * so leading zeros are preserved.
 */
package com.business.base.request;

public class SmsCheckRequest {


    /**
     * smsId : 20
     * verifyCode : 1246
     */

    private long smsId;
    private String verifyCode;

    /**
     * Both values are stored unchecked, so an empty or null code passes through to the request.
     */
    public SmsCheckRequest(long smsId, String verifyCode) {
        this.smsId = smsId;
        this.verifyCode = verifyCode;
    }

    public long getSmsId() {
        return smsId;
    }

    public void setSmsId(long smsId) {
        this.smsId = smsId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
