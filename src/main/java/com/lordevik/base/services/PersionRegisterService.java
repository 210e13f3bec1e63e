/*
 * Posts a PersionRegisterRequest body to users/register and emits the PersionRegisterResponse
 * through an RxJava Observable, which sends the request on subscription.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.PersionRegisterRequest;
import com.lordevik.base.responseBean.PersionRegisterResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PersionRegisterService {
    @POST("users/register")
    Observable<PersionRegisterResponse> persionregister(@Body PersionRegisterRequest persionRegisterRequest);
}
