/*
 * Declares one multipart upload that sends a single file for a participator, identified by the pid
 * and forensicId query parameters.
 */
package com.business.base.services;

import com.business.base.response.ParticipatorRnaResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ParticipatorRnaService {
    /**
     * Both ids are primitive longs, so they are always sent; a null file part is left out of the
     * body.
     */
    @Multipart
    @POST("clerk/customer/participatorRna")
    Observable<ParticipatorRnaResponse> participatorRna(@Part MultipartBody.Part file, @Query("pid") long pid,
                                                        @Query("forensicId") long forensicId);
}
