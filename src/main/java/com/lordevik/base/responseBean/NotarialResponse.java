package com.lordevik.base.responseBean;

/**
 * Reply of notaryAction/getNotaryByCode (licence code): {success, msg, data:NotarialInfo}.
 */
public class NotarialResponse {

    boolean success;
    String msg;
    NotarialInfo data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public NotarialInfo getData() {
        return data;
    }
}
