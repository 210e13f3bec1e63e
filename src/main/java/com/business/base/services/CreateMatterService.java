/*
 * Declares one call that creates a matter from a CreateMattersRequest body.
 */
package com.business.base.services;

import com.business.base.request.CreateMattersRequest;
import com.business.base.response.MattersResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 创建事项
 */
public interface CreateMatterService {
    /**
     * Returns a cold Observable: each subscription sends a new POST, so subscribing twice sends
     * the request twice.
     */
    @POST("clerk/customer/createMatters")
    Observable<MattersResponse> createMatter(@Body CreateMattersRequest mattersRequest);

}
