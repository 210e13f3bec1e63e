package com.lordevik.base.responseBean;

/**
 * Settings bean whose fields are package-private ints, so classes in this package can read them
 * without the accessors. Each is 0 until set.
 */
public class MatterConfing {
    int customerId;
    int customerUid;
    int forensicCheck;
    int personalCheck;
    int videoAsk;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getCustomerUid() {
        return customerUid;
    }

    public void setCustomerUid(int customerUid) {
        this.customerUid = customerUid;
    }

    public int getForensicCheck() {
        return forensicCheck;
    }

    public void setForensicCheck(int forensicCheck) {
        this.forensicCheck = forensicCheck;
    }

    public int getPersonalCheck() {
        return personalCheck;
    }

    public void setPersonalCheck(int personalCheck) {
        this.personalCheck = personalCheck;
    }

    public int getVideoAsk() {
        return videoAsk;
    }

    public void setVideoAsk(int videoAsk) {
        this.videoAsk = videoAsk;
    }
}
