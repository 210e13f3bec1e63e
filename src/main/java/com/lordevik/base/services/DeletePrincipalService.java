/*
 * Retrofit call that deletes a principal by posting a DeletePrincipalRequest body to
 * company/delPrincipal and reading a BaseResponse.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.DeletePrincipalRequest;
import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeletePrincipalService {

    @POST(DeletePrincipalService.URL)
    Observable<BaseResponse> delPrincipal(@Body DeletePrincipalRequest request);

    public static final String URL ="company/delPrincipal";
}
