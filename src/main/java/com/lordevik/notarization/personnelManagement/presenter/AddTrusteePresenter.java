/*
 * Connects the add-trustee view to AddTrusteeModule. addTrustee passes the photos and fields
 * through with the presenter as listener, and the module's result or error goes to showResult or
 * showFail.
 */
package com.lordevik.notarization.personnelManagement.presenter;

import android.support.annotation.NonNull;

import com.business.base.response.BaseResponse;
import com.lordevik.notarization.personnelManagement.contract.AddTrusteeContract;
import com.lordevik.notarization.personnelManagement.module.AddTrusteeModule;

import okhttp3.MultipartBody;

public class AddTrusteePresenter implements AddTrusteeContract.Presenter, AddTrusteeModule.OnAddTrusteeListener {
    private AddTrusteeContract.View view;
    private AddTrusteeModule module;

    /**
     * The constructor binds the view and creates the module, so addTrustee works before any call
     * to attachView.
     */
    public AddTrusteePresenter(AddTrusteeContract.View view) {
        this.view = view;
        module = new AddTrusteeModule();
    }

    @Override
    public void addTrustee(MultipartBody.Part photo1, MultipartBody.Part photo2, long uid, String user_name, String mobile, String cert_no) {
        module.addTrustee(photo1, photo2, uid, user_name, mobile, cert_no, this);
    }

    @Override
    public void attachView(@NonNull AddTrusteeContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void OnSuccess(BaseResponse baseResponse) {
        if (view != null) view.showResult(baseResponse);
    }

    /**
     * The null check is needed because the upload can finish after detachView, when there is no
     * view to notify.
     */
    @Override
    public void OnFailure(Throwable t) {
        if (view != null) view.showFail(t);
    }
}
