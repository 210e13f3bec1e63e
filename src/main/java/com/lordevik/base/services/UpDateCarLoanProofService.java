/*
 * Posts an UpDateCarLoanProofRequest body to proof/updateCarLoanProof and emits an
 * UpDateCarLoanProofResponse through an RxJava Observable, which sends the request on
 * subscription.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.UpDateCarLoanProofRequest;
import com.lordevik.base.responseBean.UpDateCarLoanProofResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UpDateCarLoanProofService {
    @POST("proof/updateCarLoanProof")
    Observable<UpDateCarLoanProofResponse> upDateCarLoanProof(@Body UpDateCarLoanProofRequest body);
}
