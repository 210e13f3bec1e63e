/*
 * Retrofit call that posts a BusinessManagerRequest body to clerk/customer/getUsableModelList and
 * emits the BusinessManagerResponse it decodes.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.BusinessManagerRequest;
import com.lordevik.base.responseBean.BusinessManagerResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BusinessManagerServices {

    @POST("clerk/customer/getUsableModelList")
    Observable<BusinessManagerResponse> getBusManager(@Body BusinessManagerRequest businessManagerRequest);
}
