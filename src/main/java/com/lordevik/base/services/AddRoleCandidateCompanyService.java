/*
 * Retrofit call that adds a non-individual party for a customer model, posting company name, uid,
 * model id, role and person type as query parameters with no body.
 */
package com.lordevik.base.services;

import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AddRoleCandidateCompanyService {

    /**
     * 添加当事人信息(非个人)
     */
    @POST("admin/forensic/addRoleCandidateCompany")
    Observable<BaseResponse> addRoleCandidateCompany(@Query("companyName") String companyName,
                                       @Query("uid")long uid,@Query("customerModelId") long customerModelId,
                                       @Query("role") String role, @Query("personType") String personType);
}
