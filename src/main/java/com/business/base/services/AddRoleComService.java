/*
 * Declares one multipart upload that adds a company participator to a matter, sending up to four
 * file parts plus identity fields as URL query parameters.
 */
package com.business.base.services;

import com.business.base.response.AddRoleResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 添加角色
 */
public interface AddRoleComService {

    /**
     * The four file parts go in the multipart body and every other value goes in the query string.
     * Retrofit leaves out a null part or a null String query, but uid, forensicId and certType are
     * primitives, so they are always sent. Nothing is sent until the returned Observable is
     * subscribed.
     */
    @Multipart
    @POST("clerk/customer/addMattersCompanyParticipator")
    Observable<AddRoleResponse> addRoleCom(@Part MultipartBody.Part file1,
                                           @Part MultipartBody.Part file2, @Part MultipartBody.Part file3,
                                           @Part MultipartBody.Part file4, @Query("companyName") String companyName,
                                           @Query("uid") long uid, @Query("forensicId") long forensicId,
                                           @Query("role") String role, @Query("certNo") String certNo,
                                           @Query("mobile") String mobile, @Query("name") String name,
                                           @Query("gender") String gender, @Query("birthday") String birthday,
                                           @Query("certAddress") String certAddress, @Query("certType") int certType,
                                           @Query("identitySource") String identitySource);


}
