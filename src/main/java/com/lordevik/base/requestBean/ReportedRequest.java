/*
 * Pairs a device name with a user id; because uid is a boxed Long, it may be null.
 */
package com.lordevik.base.requestBean;

public class ReportedRequest {
    String deviceName;
    Long uid;

    public ReportedRequest(String deviceName, Long uid) {
        this.deviceName = deviceName;
        this.uid = uid;
    }
}
