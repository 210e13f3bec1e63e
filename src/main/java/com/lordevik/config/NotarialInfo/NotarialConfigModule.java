/*
 * Looks up notarial configuration for a notary code through a Retrofit service built from
 * RetrofitInstance.getConfigInstance, and passes the result to a listener. The network call is
 * subscribed on the io scheduler and observed on the Android main thread, so listener callbacks
 * run on the UI thread after getNotarilConfig has already returned.
 */
package com.lordevik.config.NotarialInfo;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.responseBean.NotarialResponse;
import com.lordevik.base.services.NotarialConfigService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class NotarialConfigModule {

    public void getNotarilConfig(String notary_code, OnNotarilConfigListener listener) {

        Retrofit configInstance = RetrofitInstance.getConfigInstance();
        NotarialConfigService notarialService = configInstance.create(NotarialConfigService.class);
        // The subscription is not stored, so nothing here cancels the call; each call to
        // getNotarilConfig creates a new service proxy and starts a separate request.
        notarialService.getNotarialResult(notary_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NotarialResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull NotarialResponse notarialResponse) {
                        listener.OnNotarilConfigSuccess(notarialResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any error from the stream reaches the listener unchanged, as a
                        // Throwable.
                        listener.OnNotarilConfigFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnNotarilConfigListener{
        void OnNotarilConfigSuccess(NotarialResponse notarialResponse);
        void OnNotarilConfigFailure(Throwable throwable);
    }
}
