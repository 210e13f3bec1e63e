/*
 * Submits a company principal through an AddPrincipalComModule and passes the returned Principal
 * or the error to an AddPrincipalComContract.View. The submission is four file parts, uid, company
 * name, name, certificate type and number, mobile and identity. The presenter is its own module
 * listener, so each request and its result both pass through this one object. The view field is
 * the only state that changes: the constructor or attachView sets it and detachView clears it.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.Principal;
import com.lordevik.ui.contractview.AddPrincipalComContract;
import com.lordevik.ui.modle.AddPrincipalComModule;

import okhttp3.MultipartBody;

public class AddPrincipalComPresenter implements AddPrincipalComContract.Presenter, AddPrincipalComModule.OnAddPrincipalComListener {
    private AddPrincipalComContract.View view;
    private AddPrincipalComModule module;

    public AddPrincipalComPresenter(AddPrincipalComContract.View addPrincipalView) {
        this.view = addPrincipalView;
        module = new AddPrincipalComModule();
    }

    @Override
    public void addPrincipalCom(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadFile3,
                                MultipartBody.Part uploadFile4, long uid, String companyName, String name, int certType, String certNo, String mobile, String identity) {
        // The call carries no ctpId, unlike AddPrincipalComCtpIdPresenter; its argument list ends
        // with identity and then the listener.
        module.addPrincipalCom(uploadFile1, uploadFile2, uploadFile3, uploadFile4, uid, companyName, name, certType, certNo, mobile, identity, this);
    }

    @Override
    public void attachView(@NonNull AddPrincipalComContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void OnaddPrincipalComSuccess(Principal response) {
        if (view != null) view.addPrincipalComSuccess(response);
    }

    @Override
    public void OnaddPrincipalComFailure(Throwable t) {
        // The failure goes only to an attached view; while the view is null the Throwable is
        // dropped here.
        if (view != null) view.addPrincipalComFail(t);
    }
}
