/*
 * Posts a StaffDetailRequest body to company/busiManDetail and emits a StaffResponse through an
 * RxJava Observable, which sends the request on subscription.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.StaffDetailRequest;
import com.lordevik.base.responseBean.StaffResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StaffDetailService {
    @POST("company/busiManDetail")
    Observable<StaffResponse> getStaffDetail(@Body StaffDetailRequest request);
}
