/*
 * Sends a GET to users/smsverifyByUsername with the name as the username query parameter, and
 * emits an SmsByUserNameResponse through an Observable.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.SmsByUserNameResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SmsByUserNameService {
    @GET("users/smsverifyByUsername")
    Observable<SmsByUserNameResponse> getSmsByUserName(@Query("username") String name);
}
