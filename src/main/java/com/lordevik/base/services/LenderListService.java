/*
 * Retrofit call for a paged lender list filtered by name, sending uid, name, page and size as
 * query parameters.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.LendersResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LenderListService {

    @POST("company/lenderList")
    Observable<LendersResponse> getLenderList(@Query("uid")long uid, @Query("name")String name,@Query("page")int page, @Query("size")int size);
}
