/*
 * Retrofit contract that posts an AuthenticationRequest body to the openapi enterprise application
 * path in URL and decodes an AuthenticationResponse.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.AuthenticationRequest;
import com.lordevik.base.responseBean.AuthenticationResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthenticationService {

    /**
     * 法人证书
     */
    @POST(AuthenticationService.URL)
    Observable<AuthenticationResponse> auth(@Body AuthenticationRequest request);

    public static final String URL = "openapi/ids/enterprise/rna/apply";
}
