/*
 * Adds a principal through an AddPrincipalModule and hands the resulting Principal or the error to
 * an AddPrincipalContract.View. The request is three file parts, uid, name, certificate number,
 * mobile, identity and a ctpId. This is the CtpIDPresenter variant of AddPrincipalPresenter: it
 * uses the same view, module and listener types, with ctpId added after identity. A result reaches
 * the view only if one is attached when the callback runs.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.Principal;
import com.lordevik.ui.contractview.AddPrincipalContract;
import com.lordevik.ui.modle.AddPrincipalModule;

import okhttp3.MultipartBody;

public class AddPrincipalCtpIdPresenter implements AddPrincipalContract.CtpIDPresenter, AddPrincipalModule.OnAddPrincipalListener {
    private AddPrincipalContract.View view;
    private AddPrincipalModule module;

    public AddPrincipalCtpIdPresenter(AddPrincipalContract.View ctpIDView) {
        this.view = ctpIDView;
        module = new AddPrincipalModule();
    }

    @Override
    public void addPrincipal(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadFile3, long uid, String name,
                             String certNo, String mobile, String identity,long ctpId) {
        // ctpId sits between identity and the listener. Swapping it with uid would still compile
        // because both are long.
        module.addPrincipal(uploadFile1, uploadFile2, uploadFile3, uid, name, certNo, mobile, identity,ctpId, this);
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
        // The view method shares the name addPrincipal with the request method, but here it
        // receives the Principal that the module returned.
        if (view != null) view.addPrincipal(principal);
    }

    @Override
    public void OnAddPrincipalFailure(Throwable t) {
        if (view != null) view.addPrincipalFail(t);
    }
}
