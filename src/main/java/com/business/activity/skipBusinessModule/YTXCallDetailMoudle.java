/*
 * Sends a YTXCallRequest through YTXCallService and reports the YTXCallReponse or the error to an
 * OnYTXCallListener. The service comes from the shared JSON Retrofit instance on each call. The
 * request runs on the io scheduler, and the listener is called on the Android main thread.
 */
package com.business.activity.skipBusinessModule;

import com.business.base.request.YTXCallRequest;
import com.business.base.response.YTXCallReponse;
import com.business.base.services.YTXCallService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class YTXCallDetailMoudle {
    public void getYTXCallMoudle(YTXCallRequest requestBean, final OnYTXCallListener listener){
        Retrofit retrofit= RetrofitInstance.getJsonInstance();
        YTXCallService ytxCallService=retrofit.create(YTXCallService.class);
        // subscribeOn moves the network work off the main thread and observeOn brings the
        // callbacks back to it, so views can be touched in the listener.
        ytxCallService.getYTXCallService(requestBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<YTXCallReponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(YTXCallReponse value) {
             listener.OnYTXCallSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                listener.OnYTXCallFailure(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    public interface OnYTXCallListener{
        void OnYTXCallFailure(Throwable throwable);
        void OnYTXCallSuccess(YTXCallReponse respose);
    }
}
