/*
 * Declares one call that posts a DeleteTheEvidenceRequest and gets back a generic BaseResponse.
 */
package com.business.base.services;

import com.business.base.request.DeleteTheEvidenceRequest;
import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 描述：删除证据
 */
public interface DeleteTheEvidenceService {
    /**
     * The path differs from deleteEvidence only in wording, so check which one a caller means
     * before changing either.
     */
    @POST("clerk/customer/deleteTheEvidence")
    Observable<BaseResponse> deleteTheEvidence(@Body DeleteTheEvidenceRequest deleteTheEvidenceRequest);
}
