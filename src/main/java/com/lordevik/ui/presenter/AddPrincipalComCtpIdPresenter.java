/*
 * Submits a company principal through an AddPrincipalComModule: four file parts, the text fields
 * and an extra ctpId. The returned Principal or the error goes to an AddPrincipalComContract.View.
 * This class fills the CtpIdPresenter role of the contract. It shares the View type, module and
 * listener interface with AddPrincipalComPresenter, which makes the same call without ctpId.
 * attachView and detachView swap the view reference, and the module lasts as long as the
 * presenter.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.Principal;
import com.lordevik.ui.contractview.AddPrincipalComContract;
import com.lordevik.ui.modle.AddPrincipalComModule;

import okhttp3.MultipartBody;

public class AddPrincipalComCtpIdPresenter implements AddPrincipalComContract.CtpIdPresenter, AddPrincipalComModule.OnAddPrincipalComListener {
    /**
     * Null while detached. OnaddPrincipalComSuccess and OnaddPrincipalComFailure check it, so
     * results that arrive then are dropped.
     */
    private AddPrincipalComContract.View view;
    private AddPrincipalComModule module;

    public AddPrincipalComCtpIdPresenter(AddPrincipalComContract.View ctpIDView) {
        this.view = ctpIDView;
        module = new AddPrincipalComModule();
    }

    @Override
    public void addPrincipalCom(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadFile3,
                                MultipartBody.Part uploadFile4, long uid, String companyName, String name, int certType, String certNo, String mobile,
                                String identity, long ctpId) {
        // The four file parts come first, then uid and the text fields, all unchanged. ctpId goes
        // after identity and before the listener.
        module.addPrincipalCom(uploadFile1, uploadFile2, uploadFile3, uploadFile4, uid, companyName, name, certType, certNo, mobile, identity, ctpId, this);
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
        // The Principal is passed on as received; nothing is checked or copied here.
        if (view != null) view.addPrincipalComSuccess(response);
    }

    @Override
    public void OnaddPrincipalComFailure(Throwable t) {
        if (view != null) view.addPrincipalComFail(t);
    }
}
