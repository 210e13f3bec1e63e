/*
 * Declares one Retrofit endpoint that trades a grant type, client id and client secret for an
 * AccessToken, returned as an RxJava Observable.
 */
package com.business.base.services;

import com.lordevik.base.responseBean.AccessToken;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//授权服务
public interface AccessTokenService {
    /**
     * Relative path, so Retrofit resolves it under the base URL's path; the annotation below reads
     * this constant.
     */
    String TOKEN_URL = "openapi/oauth/token";

    /**
     * Sent as a form-encoded body.
     */
    @FormUrlEncoded
    @POST(TOKEN_URL)
    Observable<AccessToken> getAccessToken(@Field("grant_type") String grant_type,
                                           @Field("client_id") String clientId, @Field("client_secret") String clientSecret);
}
