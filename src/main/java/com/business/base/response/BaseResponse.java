/*
 * Carries the common reply envelope of a request: a payload, success and failure flags, a numeric
 * return code with its message, and the case id. It only stores and returns these values.
 */
package com.business.base.response;

import com.business.base.BaseData;

public class BaseResponse {


    /**
     * data : null
     * failure : false
     * retCode : 0
     * forensicId : 3500000565
     * retMsg : 成功
     * success : true
     */



    BaseData data;
    /**
     * failure and success are set separately, and nothing here keeps them opposite, so each caller
     * reads the one flag it relies on.
     */
    boolean failure;
    int retCode;
    /**
     * forensicId is a long because the sample 3500000565 is above the int maximum of 2147483647,
     * so an int field could not hold it.
     */
    long forensicId;
    String retMsg;
    boolean success;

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

    public long getForensicId() {
        return forensicId;
    }

    public void setForensicId(long forensicId) {
        this.forensicId = forensicId;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
