/*
 * Links a login-device screen to LoginDeviceModule. sendDevice passes the request on with this
 * presenter as the listener, and the two callbacks relay the result or the error to the attached
 * view.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.UIDRequest;
import com.lordevik.base.responseBean.LoginDeviceResponse;
import com.lordevik.ui.contractview.LoginDeviceContract;
import com.lordevik.ui.modle.LoginDeviceModule;

public class LoginDevicePresenter implements LoginDeviceContract.Presenter, LoginDeviceModule.OnSendDeviceListener {
    /**
     * Set by the constructor or by attachView, and cleared by detachView. Both callbacks check it,
     * so a result that arrives after detach is silently dropped.
     */
    private LoginDeviceContract.View view;
    private LoginDeviceModule module;

    public LoginDevicePresenter(LoginDeviceContract.View view) {
        this.view = view;
        module = new LoginDeviceModule();
    }

    @Override
    public void attachView(@NonNull LoginDeviceContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }


    @Override
    public void sendDevice(UIDRequest request) {
        module.sendDevice(request,this);
    }

    @Override
    public void OnSendDeviceSuccess(LoginDeviceResponse baseResponse) {
        if (view != null) view.sendDeviceSuccess(baseResponse);
    }

    @Override
    public void OnSendDeviceFailure(Throwable throwable) {
        if (view != null) view.sendDeviceFailure(throwable);
    }
}
