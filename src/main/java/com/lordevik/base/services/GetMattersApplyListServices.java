/*
 * Retrofit call that posts a GetMattersApplyListRequest body to
 * clerk/customer/getMattersApplyList; ForensicInfoListService shares both its request and response
 * types.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.GetMattersApplyListRequest;
import com.lordevik.base.responseBean.GetMattersApplyListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GetMattersApplyListServices {

    @POST("clerk/customer/getMattersApplyList")
    Observable<GetMattersApplyListResponse> getMattersApplyList(@Body GetMattersApplyListRequest getMattersApplyListRequest);
}
