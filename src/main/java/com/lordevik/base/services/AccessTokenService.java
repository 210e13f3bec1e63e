/*
 * Retrofit contract for fetching an access token by posting grant type, client id and client
 * secret as form fields.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.AccessToken;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AccessTokenService {

    /**
     * 获取登录token
     */
    @FormUrlEncoded
    @POST(AccessTokenService.TOKEN_URL)
    Observable<AccessToken> getAccessToken(@Field("grant_type") String granttype, @Field("client_id") String clientId, @Field("client_secret") String client_secret);

    /**
     * Relative path, so it resolves against the Retrofit base URL.
     */
    public static final String TOKEN_URL = "openapi/oauth/token";
}
