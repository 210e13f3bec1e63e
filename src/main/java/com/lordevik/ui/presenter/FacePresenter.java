/*
 * Sends a biometric file part and a pid to a FaceModule for face authentication. The returned
 * PrincipalRna or the error goes to a FaceContract.View. faceAuth registers the presenter as
 * listener. OnAuthSuccess and OnAuthFailure forward only while a view is attached.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.PrincipalRna;
import com.lordevik.ui.contractview.FaceContract;
import com.lordevik.ui.modle.FaceModule;

import okhttp3.MultipartBody;

public class FacePresenter implements FaceContract.Presenter, FaceModule.OnAuthListener {

    private FaceContract.View view;
    private FaceModule module;

    public FacePresenter(FaceContract.View view) {
        this.view = view;
        module = new FaceModule();
    }

    @Override
    public void faceAuth(MultipartBody.Part biometricFile, long pid) {
        module.faceAuth(biometricFile, pid, this);
    }

    @Override
    public void attachView(@NonNull FaceContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void OnAuthSuccess(PrincipalRna principalRna) {
        // The view's success method is also named faceAuth, like the request method, but it takes
        // the PrincipalRna result.
        if (view != null) view.faceAuth(principalRna);
    }

    @Override
    public void OnAuthFailure(Throwable t) {
        if (view != null) view.faceFailure(t);
    }
}
