/*
 * Plain holder of four strings, each with a getter and a setter. Nothing is checked, so any field
 * stays null until it is set.
 */
package com.lordevik.base.baseModule;

/**
 * The YTX VoIP login of the user, filled from getTietongSubAccountInfo for YtxLoginUtil.
 */
public class VoipInfo {

    /**
     * The fields are package-private, so code in this package can also read and write them without
     * the accessors.
     */
    String appid;
    String apptoken;
    String voipAccount;
    String voipPwd;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getApptoken() {
        return apptoken;
    }

    public void setApptoken(String apptoken) {
        this.apptoken = apptoken;
    }

    public String getVoipAccount() {
        return voipAccount;
    }

    public void setVoipAccount(String voipAccount) {
        this.voipAccount = voipAccount;
    }

    public String getVoipPwd() {
        return voipPwd;
    }

    public void setVoipPwd(String voipPwd) {
        this.voipPwd = voipPwd;
    }
}
