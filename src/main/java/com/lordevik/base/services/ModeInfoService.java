/*
 * Posts a ModelInfoRequest body to clerk/customer/getModelInfo and, once subscribed, emits the
 * ModeInfoRespose through an RxJava Observable.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.ModelInfoRequest;
import com.lordevik.base.responseBean.ModeInfoRespose;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ModeInfoService {
    @POST("clerk/customer/getModelInfo")
    Observable<ModeInfoRespose> getModeDetail(@Body ModelInfoRequest request);
}
