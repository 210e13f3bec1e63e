/*
 * Bridges a personal authentication view and AuthPersonModule: anthPerson forwards the request
 * with this presenter as listener, and each callback is relayed to the view attached when the
 * response arrives.
 */
package com.lordevik.notarization.enterpriseCertification.authentication.person;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.AuthPersonRequest;
import com.lordevik.base.responseBean.AuthPersonResponse;

/**
 * 个人认证
 */
public class AuthPersonPresenter implements AuthPersonContract.Persenter
        , AuthPersonModule.OnAuthPersonListener {
    private AuthPersonContract.View view;
    private AuthPersonModule module;

    public AuthPersonPresenter(AuthPersonContract.View view) {
        this.view = view;
        this.module = new AuthPersonModule();
    }

    @Override
    public void anthPerson(AuthPersonRequest request, String access_token) {
        //给后台传送信息
        module.authPerson(request, access_token, this);
    }

    @Override
    public void attachView(@NonNull AuthPersonContract.View view) {
        this.view = view;
    }

    /**
     * After this, results from requests already in flight are dropped rather than delivered.
     */
    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void OnAuthPersonSuccess(AuthPersonResponse authPersonResponse) {
        // Checks for null because detachView may have cleared the view before the main-thread
        // callback ran.
        if (view != null)
            view.showAnthPersonResult(authPersonResponse);
    }

    @Override
    public void OnAuthPersonFailure(Throwable throwable) {
        if (view != null)
            view.anthFailure(throwable);
    }
}
