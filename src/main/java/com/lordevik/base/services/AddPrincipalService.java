/*
 * Retrofit contract that posts a principal with three file parts to company/addPrincipal; the two
 * overloads share the path and differ only by the ctpId query parameter.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.Principal;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface AddPrincipalService {

    /**
     * Base form: uid, name, certNo, mobile and identity go in the query string.
     */
    @Multipart
    @POST("company/addPrincipal")
    Observable<Principal> addPrincipal(@Part MultipartBody.Part part1, @Part MultipartBody.Part part2, @Part
            MultipartBody.Part part3, @Query("uid") long uid, @Query("name") String name,
                                       @Query("certNo") String certNo, @Query("mobile") String mobile,@Query("identity") String identity);

    /**
     * Adds ctpId, which as a primitive long is always appended to the query.
     */
    @Multipart
    @POST("company/addPrincipal")
    Observable<Principal> addPrincipal(@Part MultipartBody.Part part1, @Part MultipartBody.Part part2, @Part
            MultipartBody.Part part3, @Query("uid") long uid, @Query("name") String name,
                                       @Query("certNo") String certNo, @Query("mobile") String mobile,@Query("identity") String identity,
                                       @Query("ctpId") long ctpId);
}
