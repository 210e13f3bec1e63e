/*
 * Posts a ResetPWByUsernameRequest body to users/resetPasswordByUsername. Once subscribed, the
 * Observable emits the shared BaseResponse.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.ResetPWByUsernameRequest;
import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ResetPWByUsernameService {
    @POST("users/resetPasswordByUsername")
    Observable<BaseResponse> reSetPassWord(@Body ResetPWByUsernameRequest requestBean);
}
