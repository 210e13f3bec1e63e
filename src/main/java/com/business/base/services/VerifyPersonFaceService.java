/*
 * Declares one multipart upload that sends one file to verifyPersonFace for the person given by
 * personDID.
 */
package com.business.base.services;

import com.business.base.response.VerifyPersonFaceResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface VerifyPersonFaceService {
    /**
     * personDID is a query parameter and is omitted when null; the file is the body's only part.
     */
    @Multipart
    @POST("users/verifyPersonFace")
    Observable<VerifyPersonFaceResponse> vify(@Part MultipartBody.Part file, @Query("personDID") String personDID);
}
