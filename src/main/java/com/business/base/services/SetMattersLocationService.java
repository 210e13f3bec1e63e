/*
 * Declares one call that attaches a location to a piece of evidence.
 */
package com.business.base.services;

import com.business.base.response.SetMattersLocationReponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SetMattersLocationService {
    /**
     * Every value goes in the query string. The doubles use Java's string form, so 30.0 goes out
     * as 30.0 rather than 30. A null detailAddress is omitted.
     */
    @POST("clerk/customer/setMattersLocation")
    Observable<SetMattersLocationReponse> register(@Query("evidenceId") long evidenceId,
                                                   @Query("longitude") double longitude,
                                                   @Query("latitude") double latitude,
                                                   @Query("detailAddress") String detailAddress);
}
