/*
 * Declares the registration screen contract: the presenter requests an SMS verification code for a
 * mobile number and submits a RegisterRequest, and the view receives each outcome through a paired
 * success and error callback.
 */
package com.lordevik.notarization.userRegister;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.RegisterRequest;
import com.lordevik.base.responseBean.RegisterResponse;
import com.lordevik.base.responseBean.SmsResponse;

public interface RegisterContract{
    interface View  extends BaseView {
        void showVerificationCode(SmsResponse smsResponse);
        void showVerificationCodeError(Throwable e) ;
        void showRegisterResult(RegisterResponse registerResponse);
        void showRegisterError(Throwable e);
    }

    interface Presenter  extends BasePresenter<View> {
        void getVerificationCode(String mobile);
        void register(RegisterRequest registerRequest) ;
    }
}
