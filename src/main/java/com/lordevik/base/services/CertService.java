/*
 * Retrofit call that enrolls for a certificate by posting an EnrollRequest to the openapi path in
 * URL and decoding a Cert.
 */
package com.lordevik.base.services;

import com.lordevik.ikey.Cert;
import com.lordevik.ikey.EnrollRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CertService {

    @POST(CertService.URL)
    Observable<Cert> getCert(@Body EnrollRequest request);

    public static final String URL = "openapi/cms/cert/enroll";
}
