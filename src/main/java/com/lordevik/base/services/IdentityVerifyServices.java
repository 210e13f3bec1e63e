/*
 * Retrofit contract that uploads two file parts for identity verification as a multipart body,
 * sending uid, profession, party type and certificate details as query parameters.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.IdentityVerifyResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface IdentityVerifyServices {

    /**
     * Unlike AddIdentityInfoService, certType here is a String, so a null value is omitted from
     * the query.
     */
    @Multipart
    @POST("users/addIdentityVerify")
    Observable<IdentityVerifyResponse> upload(@Part MultipartBody.Part part1, @Part MultipartBody.Part part2, @Query("uid") long uid,
                                              @Query("profession") String profession, @Query("partyType") String partyType,
                                              @Query("certType") String certType, @Query("certNo") String certNo);
}
