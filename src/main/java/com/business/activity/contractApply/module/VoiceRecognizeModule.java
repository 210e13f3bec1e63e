/*
 * Sends a VoiceRecognizeRequest through VoiceRecognizeService and passes the response or error to
 * an OnVoiceRecognizeListener. It uses the JSON Retrofit instance, runs on the io scheduler and
 * delivers on the Android main thread.
 */
package com.business.activity.contractApply.module;

import com.business.base.request.VoiceRecognizeRequest;
import com.business.base.response.VoiceRecognizeResponse;
import com.business.base.services.VoiceRecognizeService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class VoiceRecognizeModule {

    public void doVoiceRecognize(VoiceRecognizeRequest request, OnVoiceRecognizeListener listener) {
        // The request object is passed whole to the service, unlike the upload modules, which pass
        // fields one by one.
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        VoiceRecognizeService service = retrofit.create(VoiceRecognizeService.class);
        service.getVoiceRecognize(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VoiceRecognizeResponse>() {
                    // The Disposable is dropped, so a recognition request cannot be cancelled and
                    // its callback can arrive late.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VoiceRecognizeResponse value) {
                        // Runs on the main thread. The listener must be non-null.
                        listener.OnVoiceRecognizeSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnVoiceRecognizeFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnVoiceRecognizeListener{
        void OnVoiceRecognizeSuccess(VoiceRecognizeResponse response);
        void OnVoiceRecognizeFailure(Throwable throwable);
    }
}
