/*
 * Retrofit contract for submitting feedback in two forms sharing one method name: a multipart post
 * carrying six file parts, or a plain body post without files.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.FeedbackNoFileRequest;
import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface FeedBackService {

    /**
     * Here uid and content travel in the query string, not in the multipart body with the six
     * parts.
     */
    @Multipart
    @POST("fb/crtFeedback")
    Observable<BaseResponse> feedBack(@Part MultipartBody.Part part1, @Part MultipartBody.Part part2, @Part
            MultipartBody.Part part3, @Part MultipartBody.Part part4, @Part MultipartBody.Part part5, @Part MultipartBody.Part part6,
                                      @Query("uid") long uid, @Query("content") String content);

    /**
     * Used when there are no files; the FeedbackNoFileRequest is serialized as the body sent to
     * the path in URL_.
     */
    @POST(FeedBackService.URL_)
    Observable<BaseResponse> feedBack(@Body FeedbackNoFileRequest request);



    public static final String URL_ = "fb/crtFeedbackNoFile";


}
