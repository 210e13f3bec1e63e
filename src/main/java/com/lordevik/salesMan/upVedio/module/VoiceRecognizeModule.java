/*
 * Sends a VoiceRecognizeRequest through a Retrofit service and passes the response or error to an
 * OnRecognizeListener. It follows the same pattern as the upload module but builds its service
 * from getJsonInstance instead of getFormInstance. The call runs on an io thread and the callbacks
 * arrive on the main thread.
 */
package com.lordevik.salesMan.upVedio.module;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.VoiceRecognizeRequest;
import com.lordevik.base.responseBean.VoiceRecognizeResponse;
import com.lordevik.base.services.VoiceRecognizeService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class VoiceRecognizeModule {
    public void voiceRecognize(VoiceRecognizeRequest voiceRecognizeRequest, OnRecognizeListener listener)
    {
        /**
         * @Description 语音识别
         */
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        VoiceRecognizeService voiceRecognizeService = retrofit.create(VoiceRecognizeService.class);
        // Nothing is sent until the subscribe below.
        Observable<VoiceRecognizeResponse> observable = voiceRecognizeService.recognize(voiceRecognizeRequest);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VoiceRecognizeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VoiceRecognizeResponse value) {
                        // The response is passed on unchecked; reading any status inside it is
                        // left to the listener.
                        listener.OnRecognizeSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HTTP error statuses and connection failures both arrive here.
                        listener.OnRecognizeFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called on the main thread with the outcome of one recognition request.
     */
    public interface OnRecognizeListener
    {
        void OnRecognizeSuccess(VoiceRecognizeResponse response);
        void OnRecognizeFailure(Throwable e);
    }
}
