/*
 * Retrofit call that posts a UIDRequest body to users/getLoginDevice and decodes the reply as a
 * LoginDeviceResponse.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.UIDRequest;
import com.lordevik.base.responseBean.LoginDeviceResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginDeviceService {
    /**
     * 发送设备码
     */
    @POST("users/getLoginDevice")
    Observable<LoginDeviceResponse> sendDevice(@Body UIDRequest request);
}
