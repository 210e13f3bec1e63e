/*
 * retCode and retMsg have getters only, while stampedData is public and can also be assigned
 * directly.
 */
package com.lordevik.base.responseBean;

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
