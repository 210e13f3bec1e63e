/*
 * Retrofit call that deletes a user's introduction video; uid travels as a query parameter and the
 * reply is an IntroduceVideoResponse.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.IntroduceVideoResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DeleteIntroduceVideoServices {

    @POST("users/deleteIntroduceVideo")
    Observable<IntroduceVideoResponse> deleteuploadIntroduceVideo(@Query("uid") long uid);
}
