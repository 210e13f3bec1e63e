/*
 * Connects an ActivateAccountContract.View to ActivateAccountModule. activateAccount hands the
 * request to the module with this presenter as listener, and the module's callbacks are forwarded
 * to whichever view is attached at that moment. After detachView clears the view, late results are
 * dropped instead of delivered.
 */
package com.lordevik.notarization.activateAccount;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.ActivateAccountRequest;
import com.business.base.response.BaseResponse;

public class ActivateAccountPresenter implements ActivateAccountContract.Presenter, ActivateAccountModule.OnActivateAccountListener {

    private ActivateAccountContract.View view;
    private ActivateAccountModule module;

    public ActivateAccountPresenter(ActivateAccountContract.View view) {
        this.view = view;
        module = new ActivateAccountModule();
    }

    @Override
    public void attachView(@NonNull ActivateAccountContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void activateAccount(ActivateAccountRequest activateAccountRequest) {
        module.activateAccount(activateAccountRequest, this);
    }

    @Override
    public void OnActivateSuccess(BaseResponse baseResponse) {
        // A response can arrive after detachView, so a null view means the result is discarded
        // rather than passed to a screen that is gone.
        if (view == null) {
            return;
        }
        view.activateAccountSuccess(baseResponse);
    }

    @Override
    public void OnActivaterFailure(Throwable throwable) {
        if (view == null) {
            return;
        }
        view.activateAccountFailure(throwable);
    }
}
