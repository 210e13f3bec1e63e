/*
 * Declares one call that deletes evidence by posting a DeleteEvidenceRequest.
 */
package com.business.base.services;

import com.business.base.request.DeleteEvidenceRequest;
import com.business.base.response.DeleteEvidenceResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 描述：删除证据
 */
public interface DeleteEvidenceServices {
    /**
     * This is a separate endpoint from DeleteTheEvidenceService, with its own request and response
     * types, so the two are not interchangeable.
     */
    @POST("clerk/customer/deleteEvidence")
    Observable<DeleteEvidenceResponse> deletefile(@Body DeleteEvidenceRequest deleteEvidenceRequest);
}
