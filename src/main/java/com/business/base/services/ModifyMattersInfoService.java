/*
 * Declares one call that updates a matter by posting a ModifyMattersInfoRequest.
 */
package com.business.base.services;

import com.business.base.request.ModifyMattersInfoRequest;
import com.business.base.response.MattersInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 修改事项信息
 */
public interface ModifyMattersInfoService {
    /**
     * The reply reuses MattersInfoResponse, the same type that getMattersInfo returns.
     */
    @POST("clerk/customer/modifyMattersInfo")
    Observable<MattersInfoResponse> modifyMattersInfo(@Body ModifyMattersInfoRequest modifyMattersInfoRequest);

}
