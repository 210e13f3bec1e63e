package com.lordevik.base.requestBean;

/**
 * Body of users/companyLogin and users/login: {username, password}.
 */
public class LoginRequest {

    String username;//用户名（手机号）
    String password;

    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
