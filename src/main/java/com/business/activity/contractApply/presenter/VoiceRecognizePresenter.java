/*
 * Hands a VoiceRecognizeRequest to VoiceRecognizeModule and relays the module's success or failure
 * to the attached view. The presenter registers itself as the module's listener on each call.
 * detachView clears the view reference, so late results are discarded.
 */
package com.business.activity.contractApply.presenter;

import android.support.annotation.NonNull;

import com.business.activity.contractApply.contract.VoiceRecognizeContract;
import com.business.activity.contractApply.module.VoiceRecognizeModule;
import com.business.base.request.VoiceRecognizeRequest;
import com.business.base.response.VoiceRecognizeResponse;

public class VoiceRecognizePresenter implements VoiceRecognizeContract.Presenter,
        VoiceRecognizeModule.OnVoiceRecognizeListener {
    private VoiceRecognizeContract.View view;
    private VoiceRecognizeModule module;

    public VoiceRecognizePresenter(VoiceRecognizeContract.View view) {
        this.view = view;
        this.module = new VoiceRecognizeModule();
    }

    @Override
    public void voiceRecognize(VoiceRecognizeRequest request) {
        // The request is passed on exactly as the caller built it; no fields are checked here.
        module.doVoiceRecognize(request, this);
    }

    @Override
    public void OnVoiceRecognizeSuccess(VoiceRecognizeResponse response) {
        // Skipped after detachView, so a result cannot reach a view that has been released.
        if (view != null) {
            view.voiceRecognizeSuccess(response);
        }
    }

    @Override
    public void OnVoiceRecognizeFailure(Throwable throwable) {
        if (view != null) {
            view.voiceRecognizeFailure(throwable);
        }
    }

    @Override
    public void attachView(@NonNull VoiceRecognizeContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
