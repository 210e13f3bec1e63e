/*
 * Posts a MatterConfingInfoRequest body to users/getMatterConfigInfo and emits the
 * MatterConfingInfoRespose through an RxJava Observable, which sends a fresh request on each
 * subscription.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.MatterConfingInfoRequest;
import com.lordevik.base.responseBean.MatterConfingInfoRespose;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MatterConfigService {
    @POST("users/getMatterConfigInfo")
    Observable<MatterConfingInfoRespose> getMatterConfig(@Body MatterConfingInfoRequest request);
}
