/*
 * Retrofit call that deletes a party record by posting a DelRoleCandidateRequest body to the admin
 * forensic path kept in URL.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.DelRoleCandidateRequest;
import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DelRoleCandidateService {

    /**
     * 删除当事人信息
     */
    @POST(DelRoleCandidateService.URL)
    Observable<BaseResponse> delRoleCandidate(@Body DelRoleCandidateRequest request);

    public static final String URL = "admin/forensic/delRoleCandidate";
}
