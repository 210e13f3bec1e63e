/*
 * Adds a principal through an AddPrincipalModule and passes the result to an
 * AddPrincipalContract.View. The request is three file parts, uid, name, certificate number,
 * mobile and identity. The presenter passes itself as listener, so OnAddPrincipalSuccess and
 * OnAddPrincipalFailure carry each request's result back. attachView and detachView replace or
 * clear the view, and the callbacks skip delivery while it is null.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.Principal;
import com.lordevik.ui.contractview.AddPrincipalContract;
import com.lordevik.ui.modle.AddPrincipalModule;

import okhttp3.MultipartBody;

public class AddPrincipalPresenter implements AddPrincipalContract.Presenter, AddPrincipalModule.OnAddPrincipalListener {
    private AddPrincipalContract.View view;
    private AddPrincipalModule module;

    public AddPrincipalPresenter(AddPrincipalContract.View addPrincipalView) {
        this.view = addPrincipalView;
        // Created once, so each addPrincipal call reuses the same module and listener.
        module = new AddPrincipalModule();
    }

    @Override
    public void addPrincipal(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadFile3, long uid, String name,
                             String certNo, String mobile, String identity) {
        // No ctpId is sent here, unlike AddPrincipalCtpIdPresenter.
        module.addPrincipal(uploadFile1, uploadFile2, uploadFile3, uid, name, certNo, mobile, identity, this);
    }

    @Override
    public void attachView(@NonNull AddPrincipalContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void OnAddPrincipalSuccess(Principal principal) {
        if (view != null) view.addPrincipal(principal);
    }

    @Override
    public void OnAddPrincipalFailure(Throwable t) {
        if (view != null) view.addPrincipalFail(t);
    }
}
