/*
 * Holds a single check status as a String, so the sample value 1 is read back as the text "1".
 */
package com.business.base.response;

public class CheckBaseRespose {

    /**
     * checkStatus : 1
     */

    String checkStatus;

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }
}
