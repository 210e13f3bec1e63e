/*
 * Sends a POST to common/serverTime with no parameters, so Retrofit sends an empty body, and emits
 * a ServiceTime.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.ServiceTime;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface ServiceTimeService {
    @POST("common/serverTime")
    Observable<ServiceTime> getServiceTime();
}
