/*
 * Declares one call that removes a participator from a matter by posting a
 * DeleteParticipatorRequest.
 */
package com.business.base.services;

import com.business.base.request.DeleteParticipatorRequest;
import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 描述：删除执法人、批准人
 */
public interface DeleteParticipatorService {
    /**
     * Answers with the generic BaseResponse rather than a dedicated type; Retrofit rejects a null
     * body.
     */
    @POST("clerk/customer/deleteParticipator")
    Observable<BaseResponse> deleteParticipator(@Body DeleteParticipatorRequest deleteParticipatorRequest);
}
