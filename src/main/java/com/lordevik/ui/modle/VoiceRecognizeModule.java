/*
 * Submits a VoiceRecognizeRequest to VoiceRecognizeService.recognize and returns the
 * VoiceRecognizeResponse or the error to an OnRecognizeListener. The request runs on RxJava's IO
 * scheduler, and delivery happens on the Android main thread, so results can be shown without
 * further thread switching.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.VoiceRecognizeRequest;
import com.lordevik.base.responseBean.VoiceRecognizeResponse;
import com.lordevik.base.services.VoiceRecognizeService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class VoiceRecognizeModule {
    /**
     * The success method gets the response object unchanged. The failure method gets whatever
     * Throwable terminated the stream.
     */
    public interface OnRecognizeListener{
        void OnRecognizeSuccess(VoiceRecognizeResponse value);
        void OnRecognizeFailure(Throwable e);
    }

    /**
     * Non-blocking: the request begins on subscription and this method returns before any result
     * exists.
     */
    public void voiceRecognize(VoiceRecognizeRequest request, final OnRecognizeListener listener){
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        VoiceRecognizeService voiceRecognizeService = retrofit.create(VoiceRecognizeService.class);
        voiceRecognizeService.recognize(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VoiceRecognizeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VoiceRecognizeResponse value) {
                        // The response is not examined here; interpreting it is up to the
                        // listener.
                        listener.OnRecognizeSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are passed on unchanged, also on the main thread.
                        listener.OnRecognizeFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
