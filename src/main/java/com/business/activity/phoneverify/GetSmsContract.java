/*
 * Pairs a presenter that requests an SMS code for a mobile number with a view that receives the
 * SmsResponse or the error.
 */
package com.business.activity.phoneverify;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.response.SmsResponse;

public interface GetSmsContract {
    interface Presenter extends BasePresenter<View> {
        void getsms(String mobile);
    }
    interface View extends BaseView {
        void getsmsSuccess(SmsResponse smsResponse);
        void getsmsFailure(Throwable e);

    }
}
