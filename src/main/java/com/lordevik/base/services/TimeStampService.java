/*
 * Posts a TimestampRequest body to openapi/tss/stamp and emits TimeStampData. The path is held in
 * an interface constant so the annotation can use it.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.TimestampRequest;
import com.lordevik.base.responseBean.TimeStampData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TimeStampService {
    String TIMESTAMP="openapi/tss/stamp";
    @POST(TIMESTAMP)
    Observable<TimeStampData> getTimeStampData(@Body TimestampRequest body);
}
