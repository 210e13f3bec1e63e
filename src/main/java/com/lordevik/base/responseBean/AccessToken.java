package com.lordevik.base.responseBean;

/**
 * Reply of openapi/oauth/token and server/oauth/token; only access_token is read.
 */
public class AccessToken {

    String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
