/*
 * Wraps one int ctpId given to the constructor, with no other fields or accessors.
 */
package com.lordevik.base.requestBean;

public class FinishCarLoanRequest {
    int ctpId;

    public FinishCarLoanRequest(int ctpId) {
        this.ctpId = ctpId;
    }
}
