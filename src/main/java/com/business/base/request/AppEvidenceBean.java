package com.business.base.request;

/**
 * An installed app offered for screen-recording evidence: its label, launch class and icon.
 */
public class AppEvidenceBean {

    String appName;
    String clsname;//启动类名
    String appIcon;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getClsname() {
        return clsname;
    }

    public void setClsname(String clsname) {
        this.clsname = clsname;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }
}
