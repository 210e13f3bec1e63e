/*
 * Turns a request failure into a display string. For HTTP errors it reads the response body: HTML
 * pages are returned verbatim, a JSON body parsed as BaseError becomes "[code] : message", and any
 * other text falls back to the raw body. Timeouts get a fixed message and other throwables give
 * their own message.
 */
package com.business.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.business.base.BaseError;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * 错误信息统一书写方法
 */

public class ErrorUtils {

    //错误接口和错误信息组装
    public static String showErrorAndInterface(Throwable e, String interfaceName) {
        // The name is joined with no separator, so "upload" with "[404] : not found" gives
        // "upload[404] : not found".
        return interfaceName + showError(e);
    }

    //错误信息獲取方法
    public static String showError(Throwable e) {
        String error;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                String string = httpException.response().errorBody().string();
                if (string.contains("DOCTYPE") || string.contains("html")) {
                    error = string;
                } else {
                    error = string;
                    try {
                        BaseError baseError = JSON.parseObject(string, BaseError.class);
                        if (baseError != null) {
                            int code = httpException.code();
                            error = "[" + code + "]" + " : " + baseError.getMessage();
                        }
                    } catch (JSONException ignored) {
                        // Not JSON: the raw text is returned.
                    }
                }
            } catch (IOException e1) {
                e1.printStackTrace();
                // If the error body cannot be read, the read failure's message is returned
                // instead, and that message may be null.
                error = e1.getMessage();
            }

        } else if (e instanceof SocketTimeoutException) {
            error = "网络不稳定，连接超时，请检查网络设置。";
        } else {
            error = ((Exception) e).getMessage();
        }
        return error;
    }

}
