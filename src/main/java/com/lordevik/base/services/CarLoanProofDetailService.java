/*
 * Retrofit call that fetches one car loan proof's details; the reply is decoded as a
 * BidDetailResponse rather than a car-loan-specific type.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.CarLoanProofDetailRequest;
import com.lordevik.base.responseBean.BidDetailResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CarLoanProofDetailService {

    /***
     * 车贷证明详情
     */
    @POST("proof/carLoanProofDetail")
    Observable<BidDetailResponse> getProofDetail(@Body CarLoanProofDetailRequest carLoanProofDetailRequest);
}
