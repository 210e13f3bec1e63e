/*
 * Posts a ModifyBusiManRequest body to company/modifyBusiMan, and the RxJava Observable emits only
 * the shared BaseResponse.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.ModifyBusiManRequest;
import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ModifyBusiManService {
    @POST("company/modifyBusiMan")
    Observable<BaseResponse> modifyBusiMan(@Body ModifyBusiManRequest request);
}
