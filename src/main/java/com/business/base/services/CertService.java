/*
 * Declares one call that posts an EnrollRequest and receives a Cert.
 */
package com.business.base.services;

import com.business.ikey.Cert;
import com.business.ikey.EnrollRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CertService {
    /**
     * The leading slash makes Retrofit resolve this against the host root, dropping any path in
     * the base URL.
     */
    String URL = "/openapi/cms/cert/enroll";

    @POST(URL)
    Observable<Cert> getCert(@Body EnrollRequest enrollRequest);
}
