/*
 * Declares two overloads for updating a participator. One sends a serialized body when no files
 * change; the other sends a multipart form with up to four files and puts the fields in query
 * parameters. Callers pick one by the arguments they pass.
 */
package com.business.base.services;

import com.business.base.request.ModifyParticipatorInfoRequest;
import com.business.base.response.BaseResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 描述：修改人显示信息
 */
public interface ModifyParticipatorInfoService {

    /**
     * Calls the NoFile path and sends the whole change as one serialized
     * ModifyParticipatorInfoRequest body.
     */
    @POST("clerk/customer/modifyParticipatorInfoNoFile")
    Observable<BaseResponse> modifyParticipatorInfo(@Body ModifyParticipatorInfoRequest modifyParticipatorInfoRequest);

    /**
     * Keyed by personInfoId rather than forensicId, and adds a type query. Null parts and null
     * Strings are dropped, while the primitives uid, personInfoId and certType are always sent.
     */
    @Multipart
    @POST("clerk/customer/modifyParticipatorInfo")
    Observable<BaseResponse> modifyParticipatorInfo(@Part MultipartBody.Part file1,
                                                    @Part MultipartBody.Part file2, @Part MultipartBody.Part file3,
                                                    @Part MultipartBody.Part file4, @Query("companyName") String companyName,
                                                    @Query("uid") long uid, @Query("personInfoId") long personInfoId,
                                                    @Query("role") String role, @Query("certNo") String certNo,
                                                    @Query("mobile") String mobile, @Query("name") String name,
                                                    @Query("gender") String gender, @Query("birthday") String birthday,
                                                    @Query("certAddress") String certAddress, @Query("certType") int certType,
                                                    @Query("type") String type);
}
