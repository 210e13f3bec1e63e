/*
 * Pairs an int status code and a message with a nested Data record of app id, app token and VoIP
 * account name and password. Each field is exposed through a plain getter with no checks, defaults
 * or conversions.
 */
package com.lordevik.base.responseBean;

/**
 * Reply of clerk/customer/getTietongSubAccountInfo: {retCode, retMsg, data}; retCode 0 gives the
 * VoIP sub-account in data.
 */
public class GetTietongSubAccountInfoResponse {

    int retCode;
    String retMsg;
    Data data;

    public int getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public Data getData() {
        return data;
    }

    /**
     * Nested credential record. Any field that was never assigned stays null, so read it only
     * after checking retCode.
     */
    public static class Data {

        String appId;
        String appToken;
        String voipAccount;
        String voipPwd;

        public String getAppId() {
            return appId;
        }

        public String getAppToken() {
            return appToken;
        }

        public String getVoipAccount() {
            return voipAccount;
        }

        public String getVoipPwd() {
            return voipPwd;
        }
    }
}
