/*
 * Declares one call that posts a ProofCreateRequest to the successProof path.
 */
package com.business.base.services;

import com.business.base.request.ProofCreateRequest;
import com.business.base.response.ProofCreateReponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProofCreateService {
    /**
     * The parameter name differs from its type; Retrofit's body converter only looks at the value.
     */
    @POST("clerk/customer/successProof")
    Observable<ProofCreateReponse> proofcreate(@Body ProofCreateRequest successProofRequest);
}
