/*
 * Posts a MsgReadRequest body to msg/setMsgRead and emits a BaseResponse through an RxJava
 * Observable.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.MsgReadRequest;
import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MsgReadService {
    @POST("msg/setMsgRead")
    Observable<BaseResponse> setMsgRead(@Body MsgReadRequest request);
}
