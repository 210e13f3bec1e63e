/*
 * Updates a principal through two modifyPrincipal overloads. One posts a PrincipalNoFile as the
 * body, and the other sends four file parts in a multipart body with the principal's fields as
 * query parameters. Java picks the overload from the argument types, and both emit a
 * PrincipalInfoResponse through an RxJava Observable.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.PrincipalNoFile;
import com.lordevik.base.responseBean.PrincipalInfoResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ModifyPrincipalService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path on
     * the base URL, unlike the relative paths in the other interfaces here.
     */
    String URL1="/company/modifyPrincipalNoFile";
    @POST(URL1)
    Observable<PrincipalInfoResponse> modifyPrincipal(@Body PrincipalNoFile principalNoFile);

    @POST("company/modifyPrincipal")
    @Multipart
    Observable<PrincipalInfoResponse> modifyPrincipal(@Part MultipartBody.Part fronCardFile,
                                                      @Part MultipartBody.Part backCardFile,
                                                      @Part MultipartBody.Part inputFace,
                                                      @Part MultipartBody.Part consentDoc,
                                                      @Query("principalId") long principalId,
                                                      @Query("type") int type,
                                                      @Query("companyName") String companyName,
                                                      @Query("name") String name,
                                                      @Query("certType") int certType,
                                                      @Query("certNo") String certNo,
                                                      @Query("mobile") String mobile,
                                                      @Query("identity") String identity);
}
