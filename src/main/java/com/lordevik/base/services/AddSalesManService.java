/*
 * Retrofit call that sends uid, name, dept, mobile, userName and isManager as query parameters to
 * company/addBusiMan, read back as a BaseResponse.
 */
package com.lordevik.base.services;

import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AddSalesManService {

    @POST("company/addBusiMan")
    Observable<BaseResponse> addSalesMan(@Query("uid")long uid,@Query("name")String  name,@Query("dept")String dept,
                                         @Query("mobile")String  mobile,@Query("userName")String userName
    ,@Query("isManager")String isManager);
}
