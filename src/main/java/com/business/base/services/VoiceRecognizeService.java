/*
 * Declares one call that posts a VoiceRecognizeRequest for a participator and returns a
 * VoiceRecognizeResponse.
 */
package com.business.base.services;

import com.business.base.request.VoiceRecognizeRequest;
import com.business.base.response.VoiceRecognizeResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 声音
 */
public interface VoiceRecognizeService {
    /**
     * No file part is sent; everything goes in the serialized request body.
     */
    @POST("clerk/customer/participatorVoiceRecognize")
    Observable<VoiceRecognizeResponse> getVoiceRecognize(@Body VoiceRecognizeRequest voiceRecognizeBean);

}
