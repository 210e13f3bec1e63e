/*
 * Implements both module listener interfaces, so one object receives both the code-request results
 * and the registration results. It forwards each view request to PersionRegisterModule with itself
 * as listener and maps each callback to the matching view method. Both flows share the view field,
 * so detachView silences both, and a response that arrives after it is dropped.
 */
package com.lordevik.notarization.persionRegister;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.PersionRegisterRequest;
import com.lordevik.base.responseBean.PersionRegisterResponse;
import com.lordevik.base.responseBean.SmsResponse;

public class PersionRegisterPersenter implements PersionRegisterContract.Presenter, PersionRegisterModule.OnVerificationListener, PersionRegisterModule.OnPsesionRegisterListener {

        /**
         * Written by the constructor and attachView, cleared by detachView, and read by all four
         * callbacks.
         */
        private PersionRegisterContract.View view;
        private PersionRegisterModule module;

        public PersionRegisterPersenter(PersionRegisterContract.View view) {
            this.view = view;
            module = new PersionRegisterModule();
        }

        @Override
        public void getVerificationCode(String mobile) {
            // Passing this makes OnSuccess or OnFailure the target of the reply.
            module.getVerificationCode(mobile, this);
        }

        @Override
        public void register(PersionRegisterRequest registerRequest) {
            // Here this acts as OnPsesionRegisterListener, so the reply goes to the two
            // OnPsesionRegister methods.
            module.persionregister(registerRequest,this);
        }

        @Override
        public void attachView(@NonNull PersionRegisterContract.View view) {
            this.view = view;
        }

        @Override
        public void detachView() {
            this.view = null;
        }

        @Override
        public void OnSuccess(SmsResponse smsResponse) {
            // The early return stops a late reply from calling into a detached, null view.
            if (view == null) {
                return;
            }
            view.showVerificationCode(smsResponse);
        }

        @Override
        public void OnFailure(Throwable throwable) {
            if (view == null) {
                return;
            }
            view.showVerificationCodeError(throwable);
        }

        @Override
        public void OnPsesionRegisterSuccess(PersionRegisterResponse registerResponse) {
            if (view == null) {
                return;
            }
            view.showRegisterResult(registerResponse);
        }

        @Override
        public void OnPsesionRegisterFailure(Throwable throwable) {
            if (view == null) {
                return;
            }
            view.showRegisterError(throwable);
        }
}
