/*
 * Posts a PrincipalListRequest body to company/getPrincipalList and emits a PrincipalFull through
 * an RxJava Observable, which sends the request on subscription.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.PrincipalListRequest;
import com.lordevik.base.responseBean.PrincipalFull;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PrincipalListService {
    @POST("company/getPrincipalList")
    Observable<PrincipalFull> getgetPrincipalList(@Body PrincipalListRequest request);
}
