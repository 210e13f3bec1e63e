/*
 * Retrofit contract that posts two file parts to company/addTrustee as a multipart body, with uid,
 * name, mobile and certificate number carried as query parameters.
 */
package com.lordevik.base.services;

import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface AddTrusteeService {

    @Multipart
    @POST("company/addTrustee")
    Observable<BaseResponse> addTrustee(@Part MultipartBody.Part part1, @Part MultipartBody.Part part2, @Query("uid")long uid,
                                        @Query("name") String name, @Query("mobile") String mobile, @Query("certNo") String certNo);
}
