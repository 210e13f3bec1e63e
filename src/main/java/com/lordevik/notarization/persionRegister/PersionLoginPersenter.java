/*
 * Handles person login by passing each request to a login module, with itself as the callback. It
 * then forwards the success response or the error to the current view. The view comes from the
 * constructor and can be replaced by attachView. After detachView both callbacks are dropped, so a
 * result that arrives after the screen is gone does not touch it.
 */
package com.lordevik.notarization.persionRegister;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.LoginRequest;
import com.lordevik.base.responseBean.LoginResponse;
import com.lordevik.notarization.persionlogin.PersionLoginModule;
import com.lordevik.notarization.userLogin.LoginContract;

public class PersionLoginPersenter implements LoginContract.Presenter,PersionLoginModule.OnLoginListener {
    private LoginContract.View view;
    private PersionLoginModule module;

    public PersionLoginPersenter(LoginContract.View view){
        this.view= view;
        module = new PersionLoginModule();
    }

    @Override
    public void login(LoginRequest loginRequest) {
        module.login(loginRequest,this);
    }

    @Override
    public void attachView(@NonNull LoginContract.View mView) {
        view = mView;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void OnSuccess(LoginResponse loginResponse) {
        if (view != null) view.getLogin(loginResponse);
    }

    @Override
    public void OnFailure(Throwable e) {
        if (view != null) view.showError(e);
    }
}
