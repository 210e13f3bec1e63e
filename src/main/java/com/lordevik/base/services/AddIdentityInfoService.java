/*
 * Retrofit contract that uploads three file parts for a user's identity information as one
 * multipart request, sending the personal details alongside.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.AddIdentityInfoResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface AddIdentityInfoService {

    /**
     * The file parts form the multipart body, while uid, name, mobile, gender, birthday,
     * certificate address, type and number travel in the URL query string.
     */
    @Multipart
    @POST("users/addIdentityInfo")
    Observable<AddIdentityInfoResponse> addIdentityInfor(@Part MultipartBody.Part part1, @Part MultipartBody.Part part2, @Part
            MultipartBody.Part part3,@Query("uid") long uid, @Query("name") String name, @Query("mobile") String mobile, @Query("gender") String gender,
                                                         @Query("birthday") String birthday, @Query("certAddress") String certAddress,
                                                         @Query("certType") int certType,@Query("certNo") String certNo);
}
