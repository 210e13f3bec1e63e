/*
 * Retrofit call that changes a user's mobile number by posting a ChagePhoneRequest body to
 * users/chgUserMobile.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.ChagePhoneRequest;
import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChagePhoneService {

    /**
     * 修改用户手机号
     */
    @POST("users/chgUserMobile")
    Observable<BaseResponse> chagePhone(@Body ChagePhoneRequest request);
}
