package com.business.activity.verify;

import android.support.annotation.NonNull;

import com.business.base.response.VerifyPersonFaceResponse;

import okhttp3.MultipartBody;

/**
 * Connects VerifyPersonFaceContract.View to VerifyPersonFaceMoudle: the view's request is passed
 * to the module with this presenter as listener, and module results are forwarded to whatever view
 * is attached at that moment. After detachView, results that arrive are dropped instead of
 * reaching a finished screen.
 */
public class VerifyPersonFacePresenter implements VerifyPersonFaceContract.Presenter, VerifyPersonFaceMoudle.OnVerifyPersonFaceListener{
    private VerifyPersonFaceMoudle module;
    private VerifyPersonFaceContract.View view;
    public VerifyPersonFacePresenter(VerifyPersonFaceContract.View view)
    {
        this.view=view;
        module=new VerifyPersonFaceMoudle();
    }
    @Override
    public void verifyPersonFace(MultipartBody.Part file, String personDID) {
        // Passing this as the listener routes the async reply back through the two callbacks
        // below.
        module.verifyPersonFace(file,personDID,this);
    }

    @Override
    public void attachView(@NonNull VerifyPersonFaceContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void OnVerifyPersonFaceSuccess(VerifyPersonFaceResponse verifyPersonFaceResponse) {
        if (view != null) {
            view.verifyPersonFaceSuccess(verifyPersonFaceResponse);
        }
    }

    @Override
    public void OnVerifyPersonFaceFailure(Throwable e) {
        if (view != null) {
            view.verifyPersonFaceFailure(e);
        }
    }
}
