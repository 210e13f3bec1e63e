/*
 * Retrofit contract that uploads a user's introduction video as a single multipart part, with the
 * uid and a digest string sent as query parameters.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.IntroduceVideoResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface IntroduceVideoServices {

    @Multipart
    @POST("users/addIntroduceVideo")
    Observable<IntroduceVideoResponse> uploadIntroduceVideo(@Part MultipartBody.Part part,
                                                       @Query("uid") long uid, @Query("digest") String digest);
}
