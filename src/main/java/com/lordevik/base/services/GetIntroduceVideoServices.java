/*
 * Retrofit call that fetches a user's introduction video record by posting the uid as a query
 * parameter.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.IntroduceVideoResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetIntroduceVideoServices {

    @POST("users/getIntroduceVideo")
    Observable<IntroduceVideoResponse> getIntroduceVideo(@Query("uid") long uid);
}
