package com.lordevik.base.responseBean;

/**
 * Reply of users/companyRegister ({id}); error bodies ({message}) are parsed into it too.
 */
public class RegisterResponse {

    int id;
    String message;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }
}
