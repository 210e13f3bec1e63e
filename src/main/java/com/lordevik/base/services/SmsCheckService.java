/*
 * Posts an SmsCheckRequest body to users/smscheck and emits an SmsCheckResponse. The path is a
 * compile-time interface constant so that the annotation can reference it.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.SmsCheckRequest;
import com.lordevik.base.responseBean.SmsCheckResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SmsCheckService {
    String Sms_URL="users/smscheck";
    @POST(Sms_URL)
    Observable<SmsCheckResponse> checkResult(@Body SmsCheckRequest smsCheckRequest);
}
