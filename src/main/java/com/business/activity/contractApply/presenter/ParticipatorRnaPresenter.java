/*
 * Sends a biometric file part with a participator id and forensic id through ParticipatorRnaModule
 * and shows the result on a ParticipatorRnaContract view. participatorRna starts the call with
 * this presenter as listener. The callbacks forward the result only while a view is attached.
 */
package com.business.activity.contractApply.presenter;

import android.support.annotation.NonNull;

import com.business.activity.contractApply.contract.ParticipatorRnaContract;
import com.business.activity.contractApply.module.ParticipatorRnaModule;
import com.business.base.response.ParticipatorRnaResponse;

import okhttp3.MultipartBody;

public class ParticipatorRnaPresenter implements ParticipatorRnaContract.Presenter, ParticipatorRnaModule.OnParticipatorRnaListener{

    private ParticipatorRnaContract.View view;
    private ParticipatorRnaModule module;

    public ParticipatorRnaPresenter(ParticipatorRnaContract.View view) {
        this.view = view;
        module = new ParticipatorRnaModule();
    }

    @Override
    public void attachView(@NonNull ParticipatorRnaContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void participatorRna(MultipartBody.Part biometricFile, long pid, long forensicId) {
        // Passes pid and forensicId through unchanged. The outcome arrives asynchronously through
        // the callbacks below.
        module.participatorRna(biometricFile, pid, forensicId, this);
    }


    @Override
    public void OnParticipatorRnaSuccess(ParticipatorRnaResponse response) {
        // Null after detachView, in which case the response is ignored.
        if (view != null) {
            view.participatorRnaSuccess(response);
        }
    }

    @Override
    public void OnParticipatorRnaFailure(Throwable throwable) {
        if (view != null) {
            view.participatorRnaFailure(throwable);
        }
    }
}
