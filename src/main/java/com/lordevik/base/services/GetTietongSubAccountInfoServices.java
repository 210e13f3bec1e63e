/*
 * Retrofit call that posts a GetTietongSubAccountInfoRequest body to
 * clerk/customer/getTietongSubAccountInfo and emits the decoded GetTietongSubAccountInfoResponse;
 * nothing is sent until it is subscribed.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.GetTietongSubAccountInfoRequest;
import com.lordevik.base.responseBean.GetTietongSubAccountInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GetTietongSubAccountInfoServices {

    @POST("clerk/customer/getTietongSubAccountInfo")
    Observable<GetTietongSubAccountInfoResponse> getSubAccount(@Body GetTietongSubAccountInfoRequest getTietongSubAccountInfoRequest);
}
