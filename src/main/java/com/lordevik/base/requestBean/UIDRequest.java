package com.lordevik.base.requestBean;

/**
 * Body that only carries the user: {uid}.
 */
public class UIDRequest {

    long uid;

    public UIDRequest(long uid) {
        this.uid = uid;
    }
}
