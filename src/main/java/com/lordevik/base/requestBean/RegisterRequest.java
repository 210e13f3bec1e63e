package com.lordevik.base.requestBean;

/**
 * Body of users/companyRegister (company administrator account): {password, mobile}.
 */
public class RegisterRequest {

    String password;
    String mobile;

    public RegisterRequest(String password, String mobile) {
        this.password = password;
        this.mobile = mobile;
    }
}
