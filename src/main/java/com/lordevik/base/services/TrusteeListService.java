/*
 * Posts a TrusteesRequest body to company/trusteeList and, once subscribed, emits a
 * TrusteeListResponse through an RxJava Observable.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.TrusteesRequest;
import com.lordevik.base.responseBean.TrusteeListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TrusteeListService {
    @POST("company/trusteeList")
    Observable<TrusteeListResponse> getTrusteeList(@Body TrusteesRequest request);
}
