/*
 * Holds the message text of a failed network request through a plain getter and setter.
 */
package com.lordevik.base;

/**
 * 网络请求错误返回对象处理
 */

public class BaseError {
    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
