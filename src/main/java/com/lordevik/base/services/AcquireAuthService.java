/*
 * Retrofit contract that posts an AcquireAuthResquest as the request body and emits the decoded
 * AcquireAuthResponse.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.AcquireAuthResquest;
import com.lordevik.base.responseBean.AcquireAuthResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AcquireAuthService {

    /**
     * Nothing is sent until the returned Observable is subscribed.
     */
    @POST("inquiryTask/user/acquireAuth")
    Observable<AcquireAuthResponse> getAcquireAuth(
            @Body AcquireAuthResquest request);
}
