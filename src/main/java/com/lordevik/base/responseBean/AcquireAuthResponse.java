package com.lordevik.base.responseBean;

/**
 * Reply of inquiryTask/user/acquireAuth: the NetEase IM account and token of the user.
 */
public class AcquireAuthResponse {

    String accid;
    String token;

    public String getAccid() {
        return accid;
    }

    public String getToken() {
        return token;
    }
}
