/*
 * Wraps the staff id from the login response as a request body.
 */
package com.lordevik.base.requestBean;

public class StaffDetailRequest {
    /**
     *员工id为登录返回的信息，必须
     */
    long bmid;

    public StaffDetailRequest(long bmid) {
        this.bmid = bmid;
    }
}
