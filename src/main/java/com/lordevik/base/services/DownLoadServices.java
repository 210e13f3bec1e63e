/*
 * Retrofit download call whose target URL is passed per call; the body is streamed, so the caller
 * reads and closes the ResponseBody itself.
 */
package com.lordevik.base.services;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadServices {

    @Streaming
    @GET
    Observable<ResponseBody> downloadFileWithDynamicUrlAsync(@Url String fileUrl);
}
