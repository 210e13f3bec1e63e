/*
 * Forwards timestamp requests and their token to TimeStampModule and, as the module's listener,
 * passes the data or error to the attached view.
 */
package com.lordevik.common.timeStamp;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.TimestampRequest;
import com.lordevik.base.responseBean.TimeStampData;

public class TimeStampPresenter implements TimeStampContract.Presenter,TimeStampModule.OnTimeStampListener {
    private TimeStampContract.View view;
    private TimeStampModule module;
    public TimeStampPresenter(TimeStampContract.View view){
        this.view=view;
        module=new TimeStampModule();
    }
    @Override
    public void getTimeStamp(TimestampRequest tq, String token) {
    // This call is asynchronous: the result comes back later through OnTimeSuccess or
    // OnTimeFailure.
    module.getTimeStamp(tq,token,this);
    }

    @Override
    public void attachView(@NonNull TimeStampContract.View view) {
    this.view=view;
    }

    @Override
    public void detachView() {
   // Once the view is cleared, both callbacks skip it, so results for a closed screen are dropped
   // without notice.
   view=null;
    }

    @Override
    public void OnTimeSuccess(TimeStampData timeStampData) {
    if (view != null) {
        view.showTimeStamp(timeStampData);
    }
    }

    @Override
    public void OnTimeFailure(Throwable throwable) {
    if (view != null) {
        view.showFailure(throwable);
    }
    }
}
