/*
 * Declares one call that posts a TimestampRequest and receives TimeStampData.
 */
package com.business.base.services;

import com.business.base.request.TimestampRequest;
import com.business.base.response.TimeStampData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TimeStampService {
    /**
     * Relative path under the base URL; the annotation reads this constant, so editing it moves
     * the endpoint.
     */
    String TIMESTAMP = "openapi/tss/stamp";

    @POST(TIMESTAMP)
    Observable<TimeStampData> getTimeStampData(@Body TimestampRequest timestampRequest);
}
