/*
 * Uploads one file as a multipart POST to company/uploadPclVedio and sends principalId,
 * createTime, duration, filesize and timesign as query parameters. It emits an
 * UploadPclVedioResponse through an RxJava Observable.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.UploadPclVedioResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UploadPclVedioService {
    @POST("company/uploadPclVedio")
    @Multipart
    Observable<UploadPclVedioResponse> uploadPclVedio(@Part MultipartBody.Part file,
                                                      @Query("principalId") long principalId,
                                                      @Query("createTime") long createTime,
                                                      @Query("duration") long duration,
                                                      @Query("filesize") long filesize,
                                                      @Query("timesign") String timesign);
}
