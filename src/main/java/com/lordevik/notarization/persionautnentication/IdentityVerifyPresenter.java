/*
 * Links the view and the module. Verify requests go to an IdentityVerifyMoudle created in the
 * constructor. As that module's listener, the presenter passes each result to whichever view is
 * currently attached. detachView clears the view, so a response that arrives after the screen is
 * gone is dropped instead of delivered.
 */
package com.lordevik.notarization.persionautnentication;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.IdentityVerifyResponse;

import okhttp3.MultipartBody;

public class IdentityVerifyPresenter implements IdentityVerifyContract.Presenter,
        IdentityVerifyMoudle.OnIdentityVerifyListener {
    private IdentityVerifyContract.View view;
    private IdentityVerifyMoudle module;
    public IdentityVerifyPresenter( IdentityVerifyContract.View view)
    {
        this.view = view;
        module = new IdentityVerifyMoudle();
    }

    @Override
    public void attachView(@NonNull IdentityVerifyContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void identityVerify(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2,
                               long uid,String profession,String partyType,String certType,
                               String certNo) {
        module.verify(uploadFile1,uploadFile2,uid,profession,partyType,certType,certNo, this);
    }

    @Override
    public void OnIdentityVerifySuccess(IdentityVerifyResponse response) {
        // A null view means detachView ran before the response arrived, and the result is then
        // discarded.
        if (view != null) {
            view.identityVerifySuccess(response);
        }
    }

    @Override
    public void OnIdentityVerifyFailure(Throwable throwable) {
        if (view != null) {
            view.identityVerifyFailure(throwable);
        }
    }
}
