/*
 * Sends a GET to appVersion/comparison with the app version and category as query parameters, and
 * emits an UpdateAPPResponse. A null argument drops its parameter from the URL.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.UpdateAPPResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UpdateAPPServices {
    @GET("appVersion/comparison")
    Observable<UpdateAPPResponse>getapp(@Query("appVersion") String appVersion,@Query("appCategory")String appCategory);
}
