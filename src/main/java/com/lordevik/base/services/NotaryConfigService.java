/*
 * Posts a NotaryConfigRequest body to common/getNotaryConfig and emits the NotaryConfigResponse
 * through an RxJava Observable, which sends the request on subscription.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.NotaryConfigRequest;
import com.lordevik.base.responseBean.NotaryConfigResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NotaryConfigService {
    @POST("common/getNotaryConfig")
    Observable<NotaryConfigResponse> getNotaryConfig(@Body NotaryConfigRequest request);
}
