/*
 * Retrofit call that posts a ChangeSaleManPhoneRequest body to company/changeBusiManMobile and
 * reads the reply as a BaseResponse.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.ChangeSaleManPhoneRequest;
import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChangeSaleManPhoneService {
    @POST("company/changeBusiManMobile")
    Observable<BaseResponse> changePhone(@Body ChangeSaleManPhoneRequest request);
}
