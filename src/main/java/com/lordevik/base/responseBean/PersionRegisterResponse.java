package com.lordevik.base.responseBean;

/**
 * Reply of users/register: the new user's id.
 */
public class PersionRegisterResponse {

    long id;

    public long getId() {
        return id;
    }
}
