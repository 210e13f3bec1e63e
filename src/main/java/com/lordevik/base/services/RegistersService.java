/*
 * Uses the same endpoint as RegisterService but returns a Retrofit Call. The caller must execute
 * or enqueue it, and it runs only once unless cloned.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.RegisterRequest;
import com.lordevik.base.responseBean.RegisterResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegistersService {
    @POST("users/companyRegister")
    Call<RegisterResponse> register(@Body RegisterRequest registerRequest);
}
