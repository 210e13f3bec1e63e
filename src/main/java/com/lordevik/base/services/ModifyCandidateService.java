package com.lordevik.base.services;

import com.lordevik.base.requestBean.ModifyCandidateRequest;
import com.lordevik.base.responseBean.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Shares the admin/forensic prefix with RoleCandidateListService and RoleIntentionService.
 */
public interface ModifyCandidateService {
    @POST("admin/forensic/updateRoleCandidate")
    Observable<BaseResponse> modifyCandidate(@Body ModifyCandidateRequest request);
}
