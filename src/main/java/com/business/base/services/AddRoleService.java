/*
 * Declares one multipart upload that adds a personal participator to a matter, with three file
 * parts plus identity and ID-document fields as query parameters.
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
public interface AddRoleService {

    /**
     * Unlike the company variant, it takes three files and no companyName, and it adds
     * nationality, validity and issuingAuthority. Null parts and null String queries are left out
     * of the request, while the primitives uid, forensicId and certType always appear.
     */
    @Multipart
    @POST("clerk/customer/addMattersPersonalParticipator")
    Observable<AddRoleResponse> addRole(@Part MultipartBody.Part file1,
                                        @Part MultipartBody.Part file2, @Part MultipartBody.Part file3,
                                        @Query("uid") long uid, @Query("forensicId") long forensicId,
                                        @Query("role") String role, @Query("certNo") String certNo,
                                        @Query("mobile") String mobile, @Query("name") String name,
                                        @Query("gender") String gender, @Query("birthday") String birthday,
                                        @Query("certAddress") String certAddress, @Query("certType") int certType,
                                        @Query("nationality") String nationality,
                                        @Query("validity") String validity, @Query("issuingAuthority") String issuingAuthority,
                                        @Query("identitySource") String identitySource);


}
