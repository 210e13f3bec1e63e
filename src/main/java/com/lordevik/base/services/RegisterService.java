/*
 * Posts a RegisterRequest body to users/companyRegister and emits a RegisterResponse through an
 * Observable. RegistersService declares the same call as a Retrofit Call.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.RegisterRequest;
import com.lordevik.base.responseBean.RegisterResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegisterService {
    @POST("users/companyRegister")
    Observable<RegisterResponse> register(@Body RegisterRequest registerRequest);
}
