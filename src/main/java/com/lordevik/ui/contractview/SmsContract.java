/*
 * Checks an SMS code: smsCheck sends a SmsCheckRequest, and the view gets a SmsCheckResponse
 * through smsCheckSuccess or the error through smsCheckFail.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.SmsCheckRequest;
import com.lordevik.base.responseBean.SmsCheckResponse;

public interface SmsContract {
    //View中定义show方法，用于显示操作结果
    interface View extends BaseView {
        void smsCheckSuccess(SmsCheckResponse smsCheckResponse);

        void smsCheckFail(Throwable e);
    }

    interface Presenter extends BasePresenter<SmsContract.View> {
        void smsCheck(SmsCheckRequest smsCheckRequest);
    }
}
