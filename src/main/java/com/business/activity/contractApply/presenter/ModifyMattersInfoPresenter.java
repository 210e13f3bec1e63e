/*
 * Sends matter changes through ModifyMattersInfoModule and reports the outcome to a
 * ModifyMattersInfoContract view. modifyMattersInfo passes the request to the module with this
 * presenter as listener. Success returns a MattersInfoResponse, which is forwarded unchanged. Each
 * callback returns early once detachView has cleared the view.
 */
package com.business.activity.contractApply.presenter;

import android.support.annotation.NonNull;

import com.business.activity.contractApply.contract.ModifyMattersInfoContract;
import com.business.activity.contractApply.module.ModifyMattersInfoModule;
import com.business.base.request.ModifyMattersInfoRequest;
import com.business.base.response.MattersInfoResponse;

public class ModifyMattersInfoPresenter implements ModifyMattersInfoContract.Presenter, ModifyMattersInfoModule.OnModifyMattersInfoListener {

    private ModifyMattersInfoContract.View view;
    private ModifyMattersInfoModule module;

    public ModifyMattersInfoPresenter(ModifyMattersInfoContract.View view) {
        this.view = view;
        module = new ModifyMattersInfoModule();
    }

    @Override
    public void modifyMattersInfo(ModifyMattersInfoRequest request) {
        // Starts the request. Nothing is returned here, and the outcome arrives through the
        // callbacks.
        module.modifyMattersInfo(request, this);
    }

    @Override
    public void OnModifyMattersInfoSuccess(MattersInfoResponse response) {
        // Guards against a response that arrives after the view was detached.
        if (view == null) {
            return;
        }
        view.modifyMattersInfoSuccess(response);
    }

    @Override
    public void OnModifyMattersInfoFailure(Throwable throwable) {
        if (view == null) {
            return;
        }
        view.modifyMattersInfoFailure(throwable);
    }

    @Override
    public void attachView(@NonNull ModifyMattersInfoContract.View view) {
        // A later attachView replaces the view, and pending results go to the new one.
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
