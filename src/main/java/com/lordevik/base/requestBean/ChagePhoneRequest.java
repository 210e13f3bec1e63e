/*
 * Pairs a mobile number with an int user id, both fixed in the constructor.
 */
package com.lordevik.base.requestBean;

public class ChagePhoneRequest {

    String mobile;
    int uid;

    public ChagePhoneRequest(String mobile, int uid) {
        this.mobile = mobile;
        this.uid = uid;
    }
}
