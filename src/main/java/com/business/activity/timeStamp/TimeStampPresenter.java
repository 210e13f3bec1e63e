/*
 * Links the timestamp view to TimeStampModule. getTimeStamp forwards the request and token with
 * this presenter as the listener, and the listener methods show the data or the failure on the
 * attached view.
 */
package com.business.activity.timeStamp;

import android.support.annotation.NonNull;

import com.business.base.request.TimestampRequest;
import com.business.base.response.TimeStampData;

public class TimeStampPresenter implements TimeStampContract.Presenter, TimeStampModule.OnTimeStampListener {
    private TimeStampContract.View view;
    private TimeStampModule module;
    public TimeStampPresenter(TimeStampContract.View view ) {
        this.view = view;
        module=new TimeStampModule();
    }

    @Override
    public void getTimeStamp(TimestampRequest request,String token) {
    module.getTimeStamp(request,token,this);

    }

    @Override
    public void attachView(@NonNull TimeStampContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
         // A request already sent still completes; the null checks below then drop its result.
         view=null;
    }

    @Override
    public void OnTimeSuccess(TimeStampData timeStampData) {
        if (view != null) view.showTimeStamp(timeStampData);
    }

    @Override
    public void OnTimeFailure(Throwable throwable) {
        if (view != null) view.showFailure(throwable);
    }
}
