/*
 * Retrofit call that posts a uid query parameter to company/findDeptList and decodes the reply as
 * an ArrayList of DeptResponse.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.DeptResponse;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FindDeptListService {

    @POST("company/findDeptList")
    Observable<ArrayList<DeptResponse>> getDeptList(@Query("uid") long uid);
}
