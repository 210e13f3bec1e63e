/*
 * Declares one call that fetches a matter's details from a GetMatterInfoRequest body.
 */
package com.business.base.services;

import com.business.base.request.GetMatterInfoRequest;
import com.business.base.response.MattersInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取事项信息
 */
public interface GetMatterInfoService {
    /**
     * Shares MattersInfoResponse with modifyMattersInfo, so either result can feed the same
     * handling code.
     */
    @POST("clerk/customer/getMattersInfo")
    Observable<MattersInfoResponse> getMatterIn(@Body GetMatterInfoRequest getMatterInfoRequest);

}
