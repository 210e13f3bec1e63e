/*
 * Uploads a user's identity data as one multipart POST to users/addIdentityInfo. The three file
 * parts (inputFace, card_front, card_side) go in the body, and the uid plus the personal and
 * certificate fields go in the query string. The result arrives as a UserInfoReponse through an
 * RxJava Observable.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.UserInfoReponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UploadUserInfoService {
    /**
     * A null part is left out of the body, and a null String or Integer query value is omitted. So
     * certType can be absent, while the primitive uid always appears.
     */
    @POST("users/addIdentityInfo")
    @Multipart
    Observable<UserInfoReponse> upload(@Part MultipartBody.Part inputFace,
                                       @Part MultipartBody.Part card_front,
                                       @Part MultipartBody.Part card_side,
                                       @Query("uid") long uid,
                                       @Query("name") String name,
                                       @Query("mobile") String mobile,
                                       @Query("gender") String gender,
                                       @Query("birthday") String birthday,
                                       @Query("certAddress") String certAddress,
                                       @Query("certType") Integer certType,
                                       @Query("certNo") String certNo,
                                       @Query("professionNo") String professionNo
    );
}
