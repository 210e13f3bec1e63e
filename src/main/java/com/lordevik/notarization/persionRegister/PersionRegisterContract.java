/*
 * Links a registration screen to its presenter for two separate requests: a verification-code
 * request for a mobile number and submission of a PersionRegisterRequest. Each request has its own
 * success and error callback on the view.
 */
package com.lordevik.notarization.persionRegister;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.PersionRegisterRequest;
import com.lordevik.base.responseBean.PersionRegisterResponse;
import com.lordevik.base.responseBean.SmsResponse;

public interface PersionRegisterContract {


    interface View extends BaseView {

        void showVerificationCode(SmsResponse smsResponse);

        void showVerificationCodeError(Throwable throwable);

        void showRegisterResult(PersionRegisterResponse registerResponse);

        void showRegisterError(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View>{

        void getVerificationCode(String mobile);

        void register(PersionRegisterRequest registerRequest);
    }

}
