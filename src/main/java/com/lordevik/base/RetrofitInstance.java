/*
 * Builds the Retrofit clients used for the app's server calls. The two APP_HOST instances are
 * created lazily, cached and shared. Every other getter builds a new instance on each call, for
 * CONFIG_HOST or DIGEST_HOST, and two of them add a bearer token to each request. All of them go
 * through build, which sets fixed timeouts, Gson conversion and RxJava2 call adapters, plus the
 * business module's SSL parameters when those are set.
 */
package com.lordevik.base;

import com.business.base.Contacts;
import com.business.utils.HttpsUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 实例
 * 业务接口使用 APP_HOST，安全支撑接口使用 DIGEST_HOST，授权码查询使用 CONFIG_HOST；
 * 服务地址变化后调用 reSetRetrofit 重新创建
 */
public class RetrofitInstance {
    /**
     * Cached until reSetRetrofit and built with APP_HOST as it was at first use, so a later change
     * to APP_HOST needs a reset.
     */
    private static Retrofit jsonInstance;
    private static Retrofit formInstance;

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized Retrofit getJsonInstance() {
        if (jsonInstance == null) {
            jsonInstance = build(Constants.APP_HOST, null);
        }
        return jsonInstance;
    }

    public static synchronized Retrofit getFormInstance() {
        if (formInstance == null) {
            formInstance = build(Constants.APP_HOST, null);
        }
        return formInstance;
    }

    public static Retrofit getPersionJsonInstance() {
        return getJsonInstance();
    }

    public static Retrofit getUpdateAppInstance() {
        return getJsonInstance();
    }

    /**
     * Not cached: each call reads CONFIG_HOST anew.
     */
    public static Retrofit getConfigInstance() {
        return build(Constants.CONFIG_HOST, null);
    }

    public static Retrofit getAccessIntance() {
        return build(Constants.DIGEST_HOST, null);
    }

    public static Retrofit getEncTokenIntance() {
        return build(Constants.DIGEST_HOST, null);
    }

    /**
     * @param token openapi/oauth/token 取得的 access_token
     */
    public static Retrofit getBeijinIntance(String token) {
        return build(Constants.DIGEST_HOST, token);
    }

    /**
     * @param token server/oauth/token 取得的 access_token
     */
    public static Retrofit getDnckeyIntance(String token) {
        return build(Constants.DIGEST_HOST, token);
    }

    /**
     * The next getJsonInstance or getFormInstance call rebuilds with the current APP_HOST; callers
     * still holding an old instance keep using its old host.
     */
    public static synchronized void reSetRetrofit() {
        jsonInstance = null;
        formInstance = null;
    }

    private static Retrofit build(String host, final String token) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        // Without SSL parameters, OkHttp's default trust settings apply.
        if (Contacts.sslParams != null) {
            client.sslSocketFactory(Contacts.sslParams.sSLSocketFactory, Contacts.sslParams.trustManager);
        }
        if (token != null) {
            client.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Added to every request from this client as Authorization: Bearer followed by
                    // the token.
                    Request request = chain.request().newBuilder().header("Authorization", "Bearer " + token).build();
                    return chain.proceed(request);
                }
            });
        }
        // baseUrl rejects a null host and needs a URL whose path ends in a slash, so APP_HOST or
        // DIGEST_HOST must be set before the matching getter runs.
        return new Retrofit.Builder()
                .baseUrl(host)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
