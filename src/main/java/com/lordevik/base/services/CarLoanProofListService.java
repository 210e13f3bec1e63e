/*
 * Retrofit call that posts a CarLoanProofRequest body to proof/carLoanProofList and emits the
 * reply decoded as a CarLoanProofListResponse.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.CarLoanProofRequest;
import com.lordevik.base.responseBean.CarLoanProofListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CarLoanProofListService {

    /***
     * 车贷证明列表
     */
    @POST("proof/carLoanProofList")
    Observable<CarLoanProofListResponse> getCarLoanProofList(@Body CarLoanProofRequest carLoanProofRequest);
}
