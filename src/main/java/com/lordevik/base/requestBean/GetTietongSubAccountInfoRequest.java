/*
 * Wraps the user id as a long, set once in the constructor.
 */
package com.lordevik.base.requestBean;

/**
 * Body of clerk/customer/getTietongSubAccountInfo: {uid}.
 */
public class GetTietongSubAccountInfoRequest {

    long uid;

    public GetTietongSubAccountInfoRequest(long uid) {
        this.uid = uid;
    }
}
