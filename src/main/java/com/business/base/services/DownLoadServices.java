/*
 * Declares streaming file downloads: three POSTs keyed by an id query parameter and one GET to any
 * URL. Each returns the raw ResponseBody.
 */
package com.business.base.services;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadServices {

    //下载指定业务id的文件
    @POST("clerk/customer/downloadMattersEvidence")
    @Streaming
    Observable<ResponseBody> businessDownLoad(@Query("id") Long id);

    //下载单个文件ID
    @POST("clerk/customer/download")
    @Streaming
    Observable<ResponseBody> downloadFileById(@Query("id") Long id);

    //下载执法人、批准人的文件ID
    @POST("clerk/customer/downloadParticipatorEvidence")
    @Streaming
    Observable<ResponseBody> participatorDownLoad(@Query("id") Long id);

    //动态下载
    @Streaming
    @GET
    Observable<ResponseBody> downloadFileWithDynamicUrlAsync(@Url String fileUrl);
}
