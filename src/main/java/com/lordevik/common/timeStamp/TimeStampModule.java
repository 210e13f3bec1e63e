/*
 * Requests timestamp data with a TimestampRequest and reports the outcome through
 * OnTimeStampListener.
 */
package com.lordevik.common.timeStamp;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.TimestampRequest;
import com.lordevik.base.responseBean.TimeStampData;
import com.lordevik.base.services.TimeStampService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class TimeStampModule {
    public interface OnTimeStampListener {
        void OnTimeSuccess(TimeStampData timeStampData);

        void OnTimeFailure(Throwable throwable);
    }

    public void getTimeStamp(TimestampRequest tq, String token, final OnTimeStampListener listener) {
        // The Retrofit instance comes from getBeijinIntance with the caller's token rather than
        // from getJsonInstance, so the token is supplied per call instead of being held by the
        // module.
        Retrofit retrofit=RetrofitInstance.getBeijinIntance(token);
        TimeStampService service=retrofit.create(TimeStampService.class);
        // The work runs on the IO scheduler, and the listener is called on the Android main
        // thread.
        service.getTimeStampData(tq).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TimeStampData>() {
                    // The Disposable is dropped, so the request cannot be cancelled once
                    // subscribed.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TimeStampData value) {
                    listener.OnTimeSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                   listener.OnTimeFailure(e);
                    }

                    // No completion work is needed, because onNext has already delivered the data.
                    @Override
                    public void onComplete() {

                    }
                });

    }
}
