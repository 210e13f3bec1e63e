/*
 * Retrofit call that completes a car loan proof by posting a FinishCarLoanRequest body to
 * proof/finishCarLoanProof.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.FinishCarLoanRequest;
import com.lordevik.base.responseBean.FinishCarLoanResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FinishCarLoanService {

    @POST("proof/finishCarLoanProof")
    Observable<FinishCarLoanResponse> submit(@Body FinishCarLoanRequest request);
}
