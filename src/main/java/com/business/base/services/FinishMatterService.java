/*
 * Declares one call that closes a matter by posting a FinishMatterRequest.
 */
package com.business.base.services;

import com.business.base.request.FinishMatterRequest;
import com.business.base.response.FinishMatterResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 结案
 */

public interface FinishMatterService {
    /**
     * SubmitCheckService and AdminFinishMattersService send this same request type to other paths.
     */
    @POST("clerk/customer/finishMatters")
    Observable<FinishMatterResponse> finishMatter(@Body FinishMatterRequest mattersRequest);

}
