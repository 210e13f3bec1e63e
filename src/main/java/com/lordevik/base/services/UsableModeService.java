/*
 * Posts a UsableModeRequest body to clerk/customer/getUsableModelList and emits a
 * UsableModeResponse. ModeInfoService uses the same clerk/customer prefix.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.UsableModeRequest;
import com.lordevik.base.responseBean.UsableModeResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UsableModeService {
    @POST("clerk/customer/getUsableModelList")
    Observable<UsableModeResponse> getReleasedModelList(@Body UsableModeRequest request);
}
