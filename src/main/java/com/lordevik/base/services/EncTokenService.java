/*
 * Retrofit contract fetching a token with form-encoded grant type and client credentials, like
 * AccessTokenService but at the server path rather than the openapi one.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.AccessToken;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EncTokenService {

    /**
     * 获取登录token
     */
    @FormUrlEncoded
    @POST(EncTokenService.TOKEN_URL)
    Observable<AccessToken> getEncToken(@Field("grant_type") String granttype, @Field("client_id") String clientId, @Field("client_secret") String client_secret);

    public static final String TOKEN_URL = "server/oauth/token";
}
