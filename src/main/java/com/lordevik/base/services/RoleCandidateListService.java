/*
 * Posts a RoleCandidateListRequest body to admin/forensic/getRoleCandidateList and emits a
 * RoleCandidateListResponse. ModifyCandidateService posts under the same admin/forensic prefix.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.RoleCandidateListRequest;
import com.lordevik.base.responseBean.RoleCandidateListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RoleCandidateListService {
    @POST("admin/forensic/getRoleCandidateList")
    Observable<RoleCandidateListResponse> getRoleCandidateList(@Body RoleCandidateListRequest requestBean);
}
