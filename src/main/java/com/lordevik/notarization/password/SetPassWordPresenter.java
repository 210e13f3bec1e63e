/*
 * Presenter that passes set-password requests to a SetPassWordModule and relays the module's
 * callbacks to the view. The view set by the constructor or attachView gets the results. After
 * detachView, responses still arrive from the module but are dropped.
 */
package com.lordevik.notarization.password;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.SetPasswordRequest;
import com.business.base.response.BaseResponse;

public class SetPassWordPresenter implements SetPassWordContract.Presenter, SetPassWordModule.OnSetPassWordOnListener{
    private SetPassWordContract.View view;
    private SetPassWordModule module;

    public SetPassWordPresenter(SetPassWordContract.View view) {
        this.view = view;
        this.module = new SetPassWordModule();

    }

    @Override
    public void attachView(@NonNull SetPassWordContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void OnSetPassWordSuccess(BaseResponse response) {
        // A null check matters because a response can arrive after detachView. Without it, the
        // callback would throw a NullPointerException.
        if (view != null) {
            view.setPassWordSuccess(response);
        }
    }

    @Override
    public void OnSetPassWordFailure(Throwable throwable) {
        if (view != null) {
            view.setPassWordFailure(throwable);
        }
    }

    @Override
    public void setPassWord(SetPasswordRequest request) {
        // The presenter passes itself as the listener, so the module's results return through the
        // two On methods above.
        module.setPassWord(request,this);
    }
}
