/*
 * Forwards recognition requests to a VoiceRecognizeModule and relays the response or error to the
 * attached view. The view can be replaced with attachView or cleared with detachView, and
 * callbacks arriving while no view is attached are ignored.
 */
package com.lordevik.salesMan.upVedio.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.VoiceRecognizeRequest;
import com.lordevik.base.responseBean.VoiceRecognizeResponse;
import com.lordevik.salesMan.upVedio.contract.VoiceRecognizeContract;
import com.lordevik.salesMan.upVedio.module.VoiceRecognizeModule;

public class VoiceRecognizePresenter implements VoiceRecognizeContract.Presenter,VoiceRecognizeModule.OnRecognizeListener {

    private VoiceRecognizeContract.View view;
    private VoiceRecognizeModule module;

    public VoiceRecognizePresenter(VoiceRecognizeContract.View view)
    {
        this.view = view;
        module = new VoiceRecognizeModule();
    }

    @Override
    public void voiceRecognize(VoiceRecognizeRequest voiceRecognizeRequest) {
        // This presenter is the listener, so the outcome returns through OnRecognizeSuccess or
        // OnRecognizeFailure.
        module.voiceRecognize(voiceRecognizeRequest, this);
    }

    @Override
    public void attachView(@NonNull VoiceRecognizeContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * Dropped when detachView has already cleared the view.
     */
    @Override
    public void OnRecognizeSuccess(VoiceRecognizeResponse response)
    { if (view != null) view.showRecognizeResult(response);}

    @Override
    public void OnRecognizeFailure(Throwable e) {
        if (view != null) view.recognizeFail(e);
    }
}
