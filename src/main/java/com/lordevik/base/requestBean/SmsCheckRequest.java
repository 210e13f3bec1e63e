/*
 * Pairs the id returned when an SMS code was sent with the code the user typed, so both reach the
 * server together.
 */
package com.lordevik.base.requestBean;

//客户端校验手机验证码
public class SmsCheckRequest {
    /**
     * 发送短信验证码时返回的自增id
     */
    int smsId;
    /**
     *发送验证码到客户而手机上的验证码
     */
    String verifyCode;

    /**
     * smsId must come from the earlier send response.
     */
    public SmsCheckRequest(int smsId, String verifyCode) {
        this.smsId = smsId;
        this.verifyCode = verifyCode;
    }

    public int getSmsId() {
        return smsId;
    }

    public void setSmsId(int smsId) {
        this.smsId = smsId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
