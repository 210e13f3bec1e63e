package com.lordevik.base.requestBean;

/**
 * Body of users/register (personal account): {password, mobile}.
 */
public class PersionRegisterRequest {

    String password;
    String mobile;

    public PersionRegisterRequest(String password, String mobile) {
        this.password = password;
        this.mobile = mobile;
    }
}
