/*
 * Posts a ReportedRequest body to users/reportedLoginDevice, and the RxJava Observable emits only
 * the shared BaseResponse.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.ReportedRequest;
import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportedDeviceService {
    @POST("users/reportedLoginDevice")
    Observable<BaseResponse> rePortDevice(@Body ReportedRequest request);
}
