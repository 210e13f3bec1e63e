/*
 * Posts a RoleIntentionRequest body to admin/forensic/setRoleIntention, and the RxJava Observable
 * emits the shared BaseResponse when the call completes.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.RoleIntentionRequest;
import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RoleIntentionService {
    @POST("admin/forensic/setRoleIntention")
    Observable<BaseResponse> setRoleIntention(@Body RoleIntentionRequest request);
}
