/*
 * Pairs the view callbacks for a password reset by user name with the presenter call that starts
 * it; success returns the BaseResponse, failure the raised Throwable.
 */
package com.lordevik.notarization.password.resetPassByUserName;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.ResetPWByUsernameRequest;
import com.business.base.response.BaseResponse;

public interface ResetPWByUsernameContract {
    interface View extends BaseView {
        void resetPWByUsernameSuccess(BaseResponse response);

        void resetPWByUsernameFail(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View> {
        void reSetPWByUserName(ResetPWByUsernameRequest resetPWByUsernameRequest);
    }

}
