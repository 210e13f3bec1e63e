/*
 * Declares one call that posts an SMS code check and returns a SmsCheckResponse.
 */
package com.business.base.services;

import com.business.base.request.SmsCheckRequest;
import com.business.base.response.SmsCheckResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 校验短信验证码
 */
public interface CheckSmsService {
    /**
     * The request is serialized as the body; passing null makes Retrofit throw instead of sending.
     */
    @POST("users/smscheck")
    Observable<SmsCheckResponse> SmsCheck(@Body SmsCheckRequest smsCheckRequest);

}
