/*
 * Retrofit call that submits a car loan application by posting a CarLoanApplyRequest body to
 * crtCarLoanProof.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.CarLoanApplyRequest;
import com.lordevik.base.responseBean.CarLoanApplyResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CarLoanApplyService {

    @POST("crtCarLoanProof")
    Observable<CarLoanApplyResponse> carLoanApply(@Body CarLoanApplyRequest request);
}
