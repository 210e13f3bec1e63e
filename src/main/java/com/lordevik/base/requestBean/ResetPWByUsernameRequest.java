/*
 * Holds a password, an SMS id, a user name and a verification code, set in one constructor. smsID
 * is a boxed Long and may be null.
 */
package com.lordevik.base.requestBean;

public class ResetPWByUsernameRequest {
    String password;
    Long smsID;
    String username;
    String verifyCode;

    public ResetPWByUsernameRequest(String password, Long smsID, String username, String verifyCode) {
        this.password = password;
        this.smsID = smsID;
        this.username = username;
        this.verifyCode = verifyCode;
    }
}
