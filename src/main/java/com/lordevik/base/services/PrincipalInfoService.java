/*
 * Posts a PrincipalInfoRequest body to company/getPrincipalInfo and emits a PrincipalInfoResponse,
 * the same result type that ModifyPrincipalService returns.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.PrincipalInfoRequest;
import com.lordevik.base.responseBean.PrincipalInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PrincipalInfoService {
    @POST("company/getPrincipalInfo")
    Observable<PrincipalInfoResponse> getClientDetail(@Body PrincipalInfoRequest request);
}
