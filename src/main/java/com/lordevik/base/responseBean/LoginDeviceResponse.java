package com.lordevik.base.responseBean;

/**
 * Reply of users/getLoginDevice: {data:{lastLoginDevice}}, null when no other device logged in.
 */
public class LoginDeviceResponse {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        String lastLoginDevice;

        public String getLastLoginDevice() {
            return lastLoginDevice;
        }
    }
}
