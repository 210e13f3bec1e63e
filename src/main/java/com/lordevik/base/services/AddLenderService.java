/*
 * Retrofit call that posts a uid and a bank name as query parameters to company/addLender and
 * reads a BaseResponse.
 */
package com.lordevik.base.services;

import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AddLenderService {

    @POST("company/addLender")
    Observable<BaseResponse> addLoad(@Query("uid")long uid, @Query("bankName")String bankName);
}
