/*
 * Defines the contract for fetching timestamp data: the presenter takes a TimestampRequest plus a
 * token string, and the view receives the TimeStampData or the error.
 */
package com.lordevik.common.timeStamp;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.TimestampRequest;
import com.lordevik.base.responseBean.TimeStampData;

public interface TimeStampContract {
    interface Presenter extends BasePresenter<View> {
        void getTimeStamp(TimestampRequest tq, String token);
    }

    interface View extends BaseView {
        void showTimeStamp(TimeStampData timeStampData);
        void showFailure(Throwable throwable);
    }
}
