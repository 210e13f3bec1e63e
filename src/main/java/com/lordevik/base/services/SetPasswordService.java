/*
 * Posts a SetPasswordRequest body to users/setPassword and, on subscription, emits the shared
 * BaseResponse through an RxJava Observable.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.SetPasswordRequest;
import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SetPasswordService {
    @POST("users/setPassword")
    Observable<BaseResponse> setPassWord(@Body SetPasswordRequest request);
}
