/*
 * Retrofit contract for personal real-name authentication: the AuthPersonRequest becomes the body
 * posted to the openapi path held in URL.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.AuthPersonRequest;
import com.lordevik.base.responseBean.AuthPersonResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthPersonService {

    /**
     * 个人实名认证
     */
    @POST(AuthPersonService.URL)
    Observable<AuthPersonResponse> authPerson(@Body AuthPersonRequest request);

    public static final String URL = "openapi/ids/person/rna";
}
