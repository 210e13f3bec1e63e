/*
 * Sends the location for an evidenceId to the server through a Retrofit service and hands the
 * outcome to a listener. The request runs on the io scheduler and its result is delivered on the
 * Android main thread, so the listener may update views directly.
 */
package com.business.activity.skipBusinessModule;

import com.business.base.response.SetMattersLocationReponse;
import com.business.base.services.SetMattersLocationService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class SetMattersLocationModle {
    public void register(long evidenceId, double longitude, double latitude, String detailAddress, final OnLocationListener listener){
        Retrofit retrofit= RetrofitInstance.getJsonInstance();
        SetMattersLocationService setMattersLocationService=retrofit.create(SetMattersLocationService.class);
        // Subscribing starts the request at once. The method returns nothing, so callers learn the
        // result only through the listener.
        setMattersLocationService.register(evidenceId, longitude, latitude,detailAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SetMattersLocationReponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SetMattersLocationReponse value) {
                listener.OnLocationSuccess(value);
            }

            @Override
            public void onError(Throwable e) {

                // Any error from the service observable arrives here instead of onNext.
                listener.OnLocationFailure(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface OnLocationListener{
        void OnLocationSuccess(SetMattersLocationReponse locationReponse);
        void OnLocationFailure(Throwable throwable);
    }
}
