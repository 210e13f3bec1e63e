/*
 * Declares one streaming GET that downloads whatever URL it is given.
 */
package com.business.base.services;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface IntroduceDownLoadServices {


    //动态下载
    @Streaming
    @GET
    Observable<ResponseBody> downloadFileWithDynamicUrlAsync(@Url String fileUrl);
}
