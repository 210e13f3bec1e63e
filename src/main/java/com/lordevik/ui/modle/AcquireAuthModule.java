/*
 * Sends one auth-acquisition request as a JSON body and reports the result through a callback
 * interface. getAuthInfo builds a service proxy from the shared JSON Retrofit instance and runs
 * the call on RxJava's IO scheduler. It then switches to the Android main thread, so listener code
 * may update views directly. The class holds no fields, so one instance can start any number of
 * independent calls.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.requestBean.AcquireAuthResquest;
import com.lordevik.base.responseBean.AcquireAuthResponse;
import com.lordevik.base.services.AcquireAuthService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class AcquireAuthModule {

    /**
     * The listener is dereferenced with no null check in both callbacks, so callers must pass a
     * non-null one.
     */
    public void getAuthInfo(AcquireAuthResquest resquest, final OnAcquireAuthListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        AcquireAuthService service = retrofit.create(AcquireAuthService.class);
        service.getAcquireAuth(resquest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AcquireAuthResponse>() {
                    // The Disposable is dropped, so nothing here can cancel the request or release
                    // the listener before the call ends.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull AcquireAuthResponse acquireAuthResponse) {
                        listener.OnAcquireAuthSuccess(acquireAuthResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Connection, HTTP and body-conversion errors all end up here as a single
                        // Throwable, and onError ends the stream.
                        listener.OnAcquireAuthFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnAcquireAuthListener {
        void OnAcquireAuthSuccess(AcquireAuthResponse acquireAuthResponse);

        void OnAcquireAuthFailure(Throwable e);
    }
}
