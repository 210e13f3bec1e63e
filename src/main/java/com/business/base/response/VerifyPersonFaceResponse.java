package com.business.base.response;

/**
 * Reply of users/verifyPersonFace; retCode is a string, "0" when the face matches.
 */
public class VerifyPersonFaceResponse {

    String retCode;
    String retMsg;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }
}
