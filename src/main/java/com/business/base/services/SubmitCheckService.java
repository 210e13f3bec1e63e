/*
 * Declares one call that posts a FinishMatterRequest to commitForensicCheck.
 */
package com.business.base.services;

import com.business.base.request.FinishMatterRequest;
import com.business.base.response.SubmitCheckRespose;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 终审提交
 */

public interface SubmitCheckService {
    /**
     * Reuses the finish-matter request type, but answers with SubmitCheckRespose.
     */
    @POST("clerk/customer/commitForensicCheck")
    Observable<SubmitCheckRespose> submitCheck(@Body FinishMatterRequest mattersRequest);

}
