/*
 * Declares a form-encoded POST that trades client credentials for an AccessToken. It works like
 * AccessTokenService but uses a server path.
 */
package com.business.base.services;

import com.lordevik.base.responseBean.AccessToken;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述：获取授权的服务
 *
 */
public interface EncTokenService {
    /**
     * Relative path resolved under the base URL, so the Retrofit instance that builds this service
     * decides the host.
     */
    String TOKEN_URL = "server/oauth/token";

    @FormUrlEncoded
    @POST(TOKEN_URL)
    Observable<AccessToken> getEncToken(@Field("grant_type") String grant_type,
                                        @Field("client_id") String clientId, @Field("client_secret") String clientSecret);
}
