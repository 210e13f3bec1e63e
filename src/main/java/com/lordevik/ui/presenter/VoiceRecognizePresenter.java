/*
 * Sends a VoiceRecognizeRequest to VoiceRecognizeModule for recognition, with this presenter as
 * the listener. A successful VoiceRecognizeResponse is shown on the attached view via
 * showRecognizeResult.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.VoiceRecognizeRequest;
import com.lordevik.base.responseBean.VoiceRecognizeResponse;
import com.lordevik.ui.contractview.VoiceRecognizeContract;
import com.lordevik.ui.modle.VoiceRecognizeModule;

public class VoiceRecognizePresenter implements VoiceRecognizeContract.Presenter
,VoiceRecognizeModule.OnRecognizeListener{

    /**
     * Replaced by attachView and set to null by detachView. OnRecognizeSuccess checks it, so
     * results that arrive without a view are discarded.
     */
    private VoiceRecognizeContract.View view;
    private VoiceRecognizeModule module;

    public VoiceRecognizePresenter(VoiceRecognizeContract.View view) {
        this.view = view;
        // One module instance serves every voiceRecognize call made on this presenter.
        module = new VoiceRecognizeModule();
    }

    @Override
    public void voiceRecognize(VoiceRecognizeRequest request) {
        module.voiceRecognize(request,this);
    }

    @Override
    public void attachView(@NonNull VoiceRecognizeContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }


    @Override
    public void OnRecognizeSuccess(VoiceRecognizeResponse response) {
        if (view != null) view.showRecognizeResult(response);
    }

    @Override
    public void OnRecognizeFailure(Throwable throwable) {

    }
}
