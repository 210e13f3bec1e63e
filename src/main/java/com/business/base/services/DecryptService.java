/*
 * Declares one GET call that passes caller-chosen query parameters to a decrypt endpoint and
 * returns a DecryptMessageResponse.
 */
package com.business.base.services;

import com.business.base.response.DecryptMessageResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 描述：解密服务
 */
public interface DecryptService {
    String TOKEN_URL = "server/asymmetricCipher/decrypt";

    /**
     * Every map entry becomes one query parameter; Retrofit rejects a null map, key or value.
     */
    @GET(TOKEN_URL)
    Observable<DecryptMessageResponse> getSM4(@QueryMap Map<String, String> params);
}
