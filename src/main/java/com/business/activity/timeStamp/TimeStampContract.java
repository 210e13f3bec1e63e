/*
 * Defines the view and presenter pair for fetching timestamp data: the presenter takes a
 * TimestampRequest and a token, and the view shows the TimeStampData or the failure.
 */
package com.business.activity.timeStamp;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.TimestampRequest;
import com.business.base.response.TimeStampData;

public interface TimeStampContract {
    interface View extends BaseView{
        void showTimeStamp(TimeStampData stampData);
        void showFailure(Throwable throwable);
    }
    interface Presenter extends BasePresenter<View>{
        void getTimeStamp(TimestampRequest request,String token);
    }
}
