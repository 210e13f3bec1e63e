/*
 * Declares one call that posts a VoipCallRequestBean and gets back a VoipCallReponse.
 */
package com.business.base.services;

import com.business.base.request.VoipCallReponse;
import com.business.base.request.VoipCallRequestBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VoipCallService {
    /**
     * Both types come from the request package, unlike the other services' responses; the
     * annotation reads this path.
     */
    String URL = "forensic/call/items";

    @POST(URL)
    Observable<VoipCallReponse> getVoip(@Body VoipCallRequestBean requsetBean);
}
