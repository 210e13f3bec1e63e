/*
 * Sends a POST to users/smsverify with mobile as a query parameter and no body, and emits an
 * SmsResponse.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.SmsResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SmsService {
    @POST("users/smsverify")
    Observable<SmsResponse> smsverify(@Query("mobile") String mobile);
}
