/*
 * Declares one call that posts a ModelRoleCandidateRequest and returns the candidates for a
 * template's roles.
 */
package com.business.base.services;

import com.business.base.request.ModelRoleCandidateRequest;
import com.business.base.response.ModelRoleCandidateResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 执法人、批准人列表
 */
public interface ModelRoleCandidateService {
    /**
     * Returns a cold Observable: nothing is fetched until it is subscribed, and each new
     * subscription fetches again.
     */
    @POST("clerk/customer/getModelRoleCandidateList")
    Observable<ModelRoleCandidateResponse> getModelRoleCandidaList(@Body ModelRoleCandidateRequest modelRoleCandidateRequest);

}
