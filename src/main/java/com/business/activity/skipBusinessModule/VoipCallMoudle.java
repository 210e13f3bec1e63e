/*
 * Posts a VoipCallRequestBean through VoipCallService and reports the result to an
 * OnVoipCallListener. Each call creates a service from the shared JSON Retrofit instance. The
 * request runs on the io scheduler, and the callbacks arrive on the Android main thread.
 */
package com.business.activity.skipBusinessModule;

import com.business.base.request.VoipCallReponse;
import com.business.base.request.VoipCallRequestBean;
import com.business.base.services.VoipCallService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class VoipCallMoudle {

    public void getVoipCallMoudle(VoipCallRequestBean requestBean, final OnVoipCallListener listener){
        Retrofit retrofit= RetrofitInstance.getJsonInstance();
        VoipCallService voipCallService=retrofit.create(VoipCallService.class);
        // Subscribing here starts the request immediately. The method returns before any response,
        // so the listener is the only way the result comes back.
        voipCallService.getVoip(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VoipCallReponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VoipCallReponse value) {
                listener.OnVoipCallSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                // Errors from the observable go to OnVoipCallFailure, and no success callback
                // follows.
                listener.OnVoipCallFailure(e);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public interface OnVoipCallListener{
        void OnVoipCallSuccess(VoipCallReponse respose);
        void OnVoipCallFailure(Throwable throwable);
    }
}
