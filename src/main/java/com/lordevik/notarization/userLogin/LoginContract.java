/*
 * Defines the login screen contract: the presenter takes a LoginRequest, and the view is handed
 * back either the LoginResponse or the Throwable that ended the call.
 */
package com.lordevik.notarization.userLogin;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.LoginRequest;
import com.lordevik.base.responseBean.LoginResponse;

public interface LoginContract {
    interface View extends BaseView {
        void showError(Throwable e);
        void getLogin(LoginResponse loginResponse);
    }

    interface Presenter extends BasePresenter<View> {
        void login(LoginRequest loginRequest) ;
    }
}
