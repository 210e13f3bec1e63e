package com.lordevik.base.responseBean;

/**
 * Reply of users/register: the new user's id.
 */
public class PersionRegisterResponse {

    int id;

    public int getId() {
        return id;
    }
}
