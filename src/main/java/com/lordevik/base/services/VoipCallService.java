/*
 * Posts a VoipCallRequestBean body to forensic/call/items and emits a VoipCallReponse. Both bean
 * types come from the com.business.base.request package.
 */
package com.lordevik.base.services;

import com.business.base.request.VoipCallReponse;
import com.business.base.request.VoipCallRequestBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VoipCallService {
    String URL="forensic/call/items";
    @POST(URL)
    Observable<VoipCallReponse> auth(@Body VoipCallRequestBean voipCallRequestBean);
}
