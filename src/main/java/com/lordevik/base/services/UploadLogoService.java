/*
 * Uploads one file part as a multipart POST to company/uploadLogo, with uid as a query parameter,
 * and emits the shared BaseResponse. The part must already carry its own form name.
 */
package com.lordevik.base.services;

import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UploadLogoService {
    @POST("company/uploadLogo")
    @Multipart
    Observable<BaseResponse> upLogo(@Part MultipartBody.Part file,
                                              @Query("uid") long uid);
}
