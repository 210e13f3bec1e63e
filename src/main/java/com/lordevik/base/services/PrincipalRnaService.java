/*
 * Sends the single inputFace part as a multipart POST to company/principalRna, with the pid query
 * parameter, and emits a PrincipalRna through an RxJava Observable.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.PrincipalRna;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface PrincipalRnaService {
    @POST("company/principalRna")
    @Multipart
    Observable<PrincipalRna> principalRna(@Part MultipartBody.Part inputFace,
                                          @Query("pid") long pid);
}
