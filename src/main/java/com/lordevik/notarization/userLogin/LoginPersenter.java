/*
 * Presenter for login that forwards each request to a LoginModule and passes itself as the
 * module's listener, relaying results to the current view. detachView clears the view, and both
 * callbacks check for null, so a response that arrives after detaching is dropped.
 */
package com.lordevik.notarization.userLogin;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.LoginRequest;
import com.lordevik.base.responseBean.LoginResponse;

public class LoginPersenter implements LoginContract.Presenter, LoginModule.OnLoginListener {
    private LoginContract.View view;
    private LoginModule module ;
    public LoginPersenter(LoginContract.View view ){
        this.view = view ;
        this.module = new LoginModule() ;
    }
    @Override
    public void login(LoginRequest loginRequest) {
        module.login(loginRequest,this);
    }

    @Override
    public void attachView(@NonNull LoginContract.View view) {
        this.view = view ;
    }

    @Override
    public void detachView() {
        view = null ;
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
