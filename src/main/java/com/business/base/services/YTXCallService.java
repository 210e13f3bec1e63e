/*
 * Declares one call that posts a YTXCallRequest and returns a YTXCallReponse.
 */
package com.business.base.services;

import com.business.base.request.YTXCallRequest;
import com.business.base.response.YTXCallReponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface YTXCallService {

    /**
     * This path sits under forensic/call, next to VoipCallService's items path, and resolves
     * against the same base URL.
     */
    @POST("forensic/call/forensic/info")
    Observable<YTXCallReponse> getYTXCallService(@Body YTXCallRequest ytxCallRequest);
}
