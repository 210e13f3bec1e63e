/*
 * Declares the admin call that closes a matter by posting a FinishMatterRequest body.
 */
package com.business.base.services;

import com.business.base.request.FinishMatterRequest;
import com.business.base.response.FinishMatterResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 管理员结案
 */

public interface AdminFinishMattersService {
    /**
     * Uses the same request type as FinishMatterService, but under the admin path; Retrofit
     * rejects a null body.
     */
    @POST("admin/forensic/finishMatters")
    Observable<FinishMatterResponse> adminFinishMatter(@Body FinishMatterRequest mattersRequest);

}
