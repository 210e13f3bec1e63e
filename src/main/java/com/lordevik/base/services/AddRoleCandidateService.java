/*
 * Retrofit contract that adds a party to a customer model: two file parts form a multipart body
 * while identity and role details go into the query string.
 */
package com.lordevik.base.services;

import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * As primitive longs, uid and customerModelId are always sent; String query values that are null
 * are left out of the URL by Retrofit.
 */
public interface AddRoleCandidateService {

    /**
     * 添加当事人信息
     */
    @Multipart
    @POST("admin/forensic/addRoleCandidate")
    Observable<BaseResponse> addRoleCandidate(@Part MultipartBody.Part part1, @Part MultipartBody.Part part2, @Query("uid")long uid,
                                              @Query("customerModelId") long customerModelId,
                                              @Query("role") String role, @Query("personType") String personType,
                                              @Query("certNo") String certNo, @Query("name") String name,
                                              @Query("phone") String phone);
}
