package com.lordevik.utils;

import com.lordevik.base.BaseError;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Description: 处理异常的工具类
 */
public class ErrorUtils {

    /**
     * 返回异常的提示信息
     * @param throwable
     */
    public static String showError(Throwable throwable) {
        String errorBody = "";
        if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;
                    try {
                        errorBody = e.response().errorBody().string();
                        // A body that looks like an HTML page is returned as raw text. Any other
                        // body is parsed as a JSON BaseError when possible and only its message is kept.
                        if (!errorBody.contains("DOCTYPE") && !errorBody.contains("html")) {
                        try {
                            BaseError error = JSON.parseObject(errorBody, BaseError.class);
                            if (error != null) {
                                errorBody = error.getMessage();
                            }
                        } catch (JSONException ignored) {
                            // Not JSON: the raw text is returned.
                        }
                      }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        errorBody = e1.getMessage();
                    }
        } else if (throwable instanceof SocketTimeoutException) {
            // Timeouts get a fixed message for the user instead of the exception text.
            errorBody = "网络不稳定，连接超时，请检查网络设置。";
        } else {
              // Callers must pass an Exception here, because an Error fails this cast with
              // ClassCastException.
              Exception exception = (Exception) throwable;
              errorBody = exception.getMessage();
        }
        return errorBody;
    }
}
