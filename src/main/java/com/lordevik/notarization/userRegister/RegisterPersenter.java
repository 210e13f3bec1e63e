/*
 * Presenter for registration that forwards code requests and register requests to a
 * RegisterModule, passing itself as the listener for both. OnSuccess and OnFailure handle the SMS
 * code call, while OnRegisterSuccess and OnRegisterFailure handle the registration call, each
 * relaying to the matching view method. attachView swaps the view and detachView clears it, and
 * every callback checks for null, so results that arrive after detaching are dropped.
 */
package com.lordevik.notarization.userRegister;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.RegisterRequest;
import com.lordevik.base.responseBean.RegisterResponse;
import com.lordevik.base.responseBean.SmsResponse;

public class RegisterPersenter implements RegisterContract.Presenter, RegisterModule.OnVerificationListener, RegisterModule.OnRegisterListener {
    private RegisterContract.View view ;
    private RegisterModule module ;

    public RegisterPersenter(RegisterContract.View view){
        this.view = view ;
        this.module = new RegisterModule() ;
    }
    @Override
    public void getVerificationCode(String mobile) {
        module.getVerificationCode(mobile,this);
    }

    @Override
    public void register(RegisterRequest registerRequest) {
        module.register(registerRequest,this);
    }

    @Override
    public void attachView(@NonNull RegisterContract.View view) {
        this.view = view ;
    }

    @Override
    public void detachView() {
        view = null ;
    }

    @Override
    public void OnSuccess(SmsResponse smsResponse) {
        if (view != null) view.showVerificationCode(smsResponse);
    }

    @Override
    public void OnFailure(Throwable e) {
        if (view != null) view.showVerificationCodeError(e);
    }


    @Override
    public void OnRegisterSuccess(RegisterResponse registerResponse) {
        if (view != null) view.showRegisterResult(registerResponse);
    }

    @Override
    public void OnRegisterFailure(Throwable e) {
        if (view != null) view.showRegisterError(e);
    }
}
