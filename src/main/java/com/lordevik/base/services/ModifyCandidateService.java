/*
 * Posts a ModifyCandidateRequest body to admin/forensic/updateRoleCandidate. The RxJava Observable
 * emits the shared BaseResponse type, not an endpoint-specific result.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.ModifyCandidateRequest;
import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ModifyCandidateService {
    @POST("admin/forensic/updateRoleCandidate")
    Observable<BaseResponse> modifyCandidate(@Body ModifyCandidateRequest request);
}
