/*
 * Holds five strings that describe an app file, each with a getter/setter pair that stores and
 * returns its value unchanged.
 */
package com.lordevik.base.responseBean;

public class UpdateData {

    /**
     * Kept as the text it was given; nothing here computes or compares a digest of any file.
     */
    private String appFileDigest;
    private String appVersionName;
    /**
     * This is a string, not a boolean, so callers must compare its text themselves.
     */
    private String appUpdateFlag;
    private String appDesc;
    private String appFileUrl;

    public String getAppFileDigest() {
        return appFileDigest;
    }

    public void setAppFileDigest(String appFileDigest) {
        this.appFileDigest = appFileDigest;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getAppUpdateFlag() {
        return appUpdateFlag;
    }

    public void setAppUpdateFlag(String appUpdateFlag) {
        this.appUpdateFlag = appUpdateFlag;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getAppFileUrl() {
        return appFileUrl;
    }

    public void setAppFileUrl(String appFileUrl) {
        this.appFileUrl = appFileUrl;
    }
}
