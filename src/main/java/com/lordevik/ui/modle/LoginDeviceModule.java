/*
 * Sends a UIDRequest through LoginDeviceService and hands the result to a caller-supplied
 * listener. The request runs on RxJava's IO scheduler. Results are switched to the Android main
 * thread before either listener method runs, so callers may update views from inside the
 * callbacks.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.UIDRequest;
import com.lordevik.base.responseBean.LoginDeviceResponse;
import com.lordevik.base.services.LoginDeviceService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class LoginDeviceModule {
    /**
     * Implemented by the caller. The success method gets the response body as the stream emitted
     * it. The failure method gets the Throwable that ended the stream, unchanged.
     */
    public interface OnSendDeviceListener{
        void OnSendDeviceSuccess(LoginDeviceResponse response);
        void OnSendDeviceFailure(Throwable e);
    }

    /**
     * Returns as soon as the subscription is made, and the outcome arrives later through the
     * listener. A new service proxy is created from RetrofitInstance.getJsonInstance() on every
     * call.
     */
    public void sendDevice(UIDRequest request,final OnSendDeviceListener listener){
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        LoginDeviceService loginDeviceService = retrofit.create(LoginDeviceService.class);
        // subscribeOn chooses where the request executes. observeOn then moves onNext and onError
        // onto the main thread; without it the listener would be called on an IO thread.
        loginDeviceService.sendDevice(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginDeviceResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginDeviceResponse value) {
                        listener.OnSendDeviceSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnSendDeviceFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
