/*
 * Holds retCode, retMsg and stampedData with getters only. Of the three fields, only stampedData
 * is public and writable from outside.
 */
package com.business.base.response;

public class TimeStampData {
    String retCode;
    String retMsg;

    public String stampedData;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getStampedData() {
        return stampedData;
    }
}
