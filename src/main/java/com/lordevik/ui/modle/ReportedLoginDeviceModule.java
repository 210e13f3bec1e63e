/*
 * Reports a login device by sending a ReportedRequest through ReportedDeviceService. Unlike the
 * other modules in this package, the reply is typed as the generic BaseResponse from
 * com.business.base.response, so the listener sees only that base shape. The request runs on the
 * IO scheduler, and both callbacks are delivered on the Android main thread.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.ReportedRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.ReportedDeviceService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ReportedLoginDeviceModule {
    /**
     * Success carries the BaseResponse; failure carries whichever Throwable ended the stream.
     */
    public interface OnReportedDeviceListener{
        void OnReportDeviceSuccess(BaseResponse response);
        void OnReportDeviceFailure(Throwable e);
    }

    public void reportDevice(ReportedRequest reportedRequest, final OnReportedDeviceListener listener){
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        ReportedDeviceService reportedDeviceService = retrofit.create(ReportedDeviceService.class);
        // Subscribing is what triggers the request. reportDevice returns before any response, and
        // the results come back on the main thread.
        reportedDeviceService.rePortDevice(reportedRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        listener.OnReportDeviceSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are forwarded unchanged and also arrive on the main thread.
                        listener.OnReportDeviceFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
