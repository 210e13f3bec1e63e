/*
 * Sends a GET to notaryAction/getNotaryByCode with the code as the notary_code query parameter,
 * and emits a NotarialResponse through an Observable.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.NotarialResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NotarialConfigService {
    @GET("notaryAction/getNotaryByCode")
    Observable<NotarialResponse> getNotarialResult(@Query("notary_code") String notary_code);
}
