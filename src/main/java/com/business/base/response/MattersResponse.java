/*
 * Holds a reply envelope of the same shape as BaseResponse: payload, success and failure flags,
 * return code and message. It adds the matter's forensic id, order number and check status, each
 * with a plain getter and setter that store values unchanged.
 */
package com.business.base.response;

import com.business.base.BaseData;

public class MattersResponse {


    /**
     * success : true
     * retCode : 0
     */



    BaseData data;
    /**
     * failure and success are independent fields, so nothing keeps them opposite.
     */
    boolean failure;
    int retCode;
    String retMsg;
    boolean success;
    /**
     * forensicId is an int here, unlike the long in BaseResponse. It holds values only up to
     * 2147483647, so the BaseResponse sample 3500000565 would not fit.
     */
    int forensicId;
    String orderno;

    /**
     * checkStatus is a String, so a status code is compared as text.
     */
    String checkStatus;

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }

    public BaseData getData() {
        return data;
    }

    public void setData(BaseData data) {
        this.data = data;
    }

    public boolean isFailure() {
        return failure;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg()
    {
        return retMsg;
    }

    public void setRetMsg(String retMsg)
    {
        this.retMsg = retMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
