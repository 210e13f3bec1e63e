/*
 * Declares one call that requests SMS verification for a mobile number.
 */
package com.business.base.services;

import com.business.base.response.SmsResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SmsService {
    /**
     * The mobile number goes in the query string, not in a body.
     */
    @POST("users/smsverify")
    Observable<SmsResponse> smsverify(@Query("mobile") String mobile);
}
