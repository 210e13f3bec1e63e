/*
 * Retrofit contract for posting a principal record with four file parts to
 * company/addPrincipalCom; both overloads hit the same path and differ only in whether a ctpId
 * query parameter is sent.
 */
package com.lordevik.base.services;

import com.lordevik.base.responseBean.Principal;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface AddPrincipalComService {

    /**
     * Form without ctpId: the four parts make up the multipart body and the other fields,
     * including companyName and identity, go into the query string.
     */
    @Multipart
    @POST("company/addPrincipalCom")
    Observable<Principal> addPrincipal(@Part MultipartBody.Part part1, @Part MultipartBody.Part part2, @Part
            MultipartBody.Part part3, @Part MultipartBody.Part part4, @Query("uid") long uid, @Query("companyName") String companyName,
                                       @Query("name") String name, @Query("certType") int certType, @Query("certNo") String certNo,
                                       @Query("mobile") String mobile,@Query("identity") String identity);

    /**
     * Same request plus ctpId; as a primitive long it is always appended to the query, so there is
     * no way to leave it out through this overload.
     */
    @Multipart
    @POST("company/addPrincipalCom")
    Observable<Principal> addPrincipal(@Part MultipartBody.Part part1, @Part MultipartBody.Part part2, @Part
            MultipartBody.Part part3, @Part MultipartBody.Part part4, @Query("uid") long uid, @Query("companyName") String companyName,
                                       @Query("name") String name, @Query("certType") int certType, @Query("certNo") String certNo,
                                       @Query("mobile") String mobile,@Query("identity") String identity, @Query("ctpId") long ctpId);
}
