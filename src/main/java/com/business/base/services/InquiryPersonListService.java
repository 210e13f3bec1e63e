/*
 * Declares one call that posts an InquiryPersonListRequest and returns the persons for an inquiry.
 */
package com.business.base.services;

import com.business.base.request.InquiryPersonListRequest;
import com.business.base.response.InquiryPersonListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 询问人员列表
 */
public interface InquiryPersonListService {

    /**
     * This path sits under inquiryTask/user rather than clerk/customer, but it still resolves
     * against the same base URL.
     */
    @POST("inquiryTask/user/getInquiryPersonList")
    Observable<InquiryPersonListResponse> getInquiryPersonList(@Body InquiryPersonListRequest inquiryPersonListRequest);

}
