/*
 * Retrofit contract for account activation: the ActivateAccountRequest is serialized as the
 * request body and the reply is read as a BaseResponse.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.ActivateAccountRequest;
import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ActivateAccountService {
    /**
     * 激活账户
     */
    @POST("users/activateAccount")
    Observable<BaseResponse> activateAccount(@Body ActivateAccountRequest request);
}
