/*
 * Holds an int user id given to the constructor.
 */
package com.lordevik.base.requestBean;

public class MatterConfingInfoRequest {
    String appId;
    int uid;

    public MatterConfingInfoRequest(int uid) {
        this.uid = uid;
    }
}
