/*
 * Posts a VoiceRecognizeRequest body to company/pclVoiceRecognize and, once subscribed, emits a
 * VoiceRecognizeResponse through an RxJava Observable.
 */
package com.lordevik.base.services;

import com.lordevik.base.requestBean.VoiceRecognizeRequest;
import com.lordevik.base.responseBean.VoiceRecognizeResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VoiceRecognizeService {
    @POST("company/pclVoiceRecognize")
    Observable<VoiceRecognizeResponse> recognize(@Body VoiceRecognizeRequest request);
}
