/*
 * Declares one call that lists usable templates from a UsableModeRequest body.
 */
package com.business.base.services;

import com.lordevik.base.requestBean.UsableModeRequest;
import com.business.base.response.UsableModeResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 可用模板列表
 */
public interface UsableModeService {
    /**
     * The method name says released while the path says usable; the path, not the name, selects
     * the endpoint.
     */
    @POST("clerk/customer/getUsableModelList")
    Observable<UsableModeResponse> getReleasedModelList(@Body UsableModeRequest usableModeRequest);

}
