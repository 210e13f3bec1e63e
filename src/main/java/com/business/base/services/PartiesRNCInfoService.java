/*
 * Declares one call that posts a PartiesRNCInfoRequest and returns a PartiesRNCInfoResponse.
 */
package com.business.base.services;

import com.business.base.request.PartiesRNCInfoRequest;
import com.business.base.response.PartiesRNCInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 当事人人脸采集信息
 */
public interface PartiesRNCInfoService {

    /**
     * The method name getResult is generic; the path is what identifies this endpoint.
     */
    @POST("clerk/customer/getPartiesRNCInfo")
    Observable<PartiesRNCInfoResponse> getResult(@Body PartiesRNCInfoRequest partiesRNCInfoRequest);
}
