/*
 * Pairs a presenter that submits an SmsCheckRequest with a view that receives either the
 * SmsCheckResponse or the Throwable from that check.
 */
package com.business.activity.phoneverify;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.SmsCheckRequest;
import com.business.base.response.SmsCheckResponse;

public interface CheckSmsContract  {
    interface Presenter extends BasePresenter<View> {
        void checkSms(SmsCheckRequest request);
    }
    interface View extends BaseView {
        void checkSmsSuccess(SmsCheckResponse checkResponse);
        void checkSmsFailure(Throwable e);

    }

}
