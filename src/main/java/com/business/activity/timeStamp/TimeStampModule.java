/*
 * Requests TimeStampData through TimeStampService and passes the result to an OnTimeStampListener.
 * Unlike the other modules shown, it gets its Retrofit instance from getBeijinIntance with the
 * caller's token. It runs the request on the io scheduler and calls the listener on the Android
 * main thread.
 */
package com.business.activity.timeStamp;

import com.business.base.request.TimestampRequest;
import com.business.base.response.TimeStampData;
import com.business.base.services.TimeStampService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class TimeStampModule {
    public void getTimeStamp(TimestampRequest request,String token,final OnTimeStampListener listener){
        // The token goes to getBeijinIntance, not into TimestampRequest, so each call can use a
        // different token.
        Retrofit retrofit= RetrofitInstance.getBeijinIntance(token);
        TimeStampService timeStampService=retrofit.create(TimeStampService.class);
        timeStampService.getTimeStampData(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TimeStampData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TimeStampData value) {
                        listener.OnTimeSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                     // Errors from the service observable end the call here, and OnTimeSuccess is
                     // not called.
                     listener.OnTimeFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnTimeStampListener{
        void OnTimeSuccess(TimeStampData timeStampData);
        void OnTimeFailure(Throwable throwable);
    }
}
