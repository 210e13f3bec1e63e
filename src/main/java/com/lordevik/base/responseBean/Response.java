/*
 * Getters only for code, message and requestUri; the fields are set through package access or
 * reflection.
 */
package com.lordevik.base.responseBean;

public class Response {
    String code;
    String message;
    String requestUri;

    public String getCode() {
        return code;
    }

    public String getRequestUri() {
        return requestUri;
    }

    public String getMessage() {
        return message;
    }


}
