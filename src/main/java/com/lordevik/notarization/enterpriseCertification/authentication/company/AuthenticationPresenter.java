/*
 * Connects a company authentication view to the module: companyAnth forwards the request with this
 * presenter as listener, and the result callbacks go to whichever view is attached when the
 * response arrives.
 */
package com.lordevik.notarization.enterpriseCertification.authentication.company;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.AuthenticationRequest;
import com.lordevik.base.responseBean.AuthenticationResponse;

public class AuthenticationPresenter implements AuthenticationContract.Persenter,
        AuthenticationModule.OnAuthListener {
    private AuthenticationContract.View view;
    private AuthenticationModule module;

    public AuthenticationPresenter(AuthenticationContract.View view) {
        this.view = view;
        this.module = new AuthenticationModule();
    }

    @Override
    public void companyAnth(AuthenticationRequest request, String access_token) {
        //传信息给后台
        module.auth(request,access_token,this);
    }

    @Override
    public void attachView(@NonNull AuthenticationContract.View view) {
        this.view = view;
    }

    /**
     * Clearing the view makes later callbacks drop their results; a request already sent is not
     * stopped.
     */
    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void OnAuthSuccess(AuthenticationResponse authenticationResponse) {
        // The view may be null after detachView, so the response is discarded then.
        if (view != null) {
            view.showAnthResult(authenticationResponse);
        }
    }

    @Override
    public void OnAuthFailure(Throwable throwable) {
        if (view != null) {
            view.anthFailure(throwable);
        }
    }
}
