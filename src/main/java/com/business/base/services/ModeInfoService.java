/*
 * Declares one call that fetches a template's details by posting a ModelInfoRequest.
 */
package com.business.base.services;

import com.business.base.request.ModelInfoRequest;
import com.lordevik.base.responseBean.ModeInfoRespose;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 模板详情
 */
public interface ModeInfoService {
    /**
     * The annotation below reads this constant, so editing it moves the endpoint.
     */
    String URL = "clerk/customer/getModelInfo";

    @POST(URL)
    Observable<ModeInfoRespose> getModeDetail(@Body ModelInfoRequest getModeDetailBean);

}
