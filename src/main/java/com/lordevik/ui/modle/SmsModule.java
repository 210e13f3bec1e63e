/*
 * Sends an SmsCheckRequest through SmsCheckService.checkResult and passes the SmsCheckResponse or
 * the error to an OnSmsCheckListener. The request executes on the IO scheduler. Delivery is
 * switched to the Android main thread, so listener code may touch the UI.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.SmsCheckRequest;
import com.lordevik.base.responseBean.SmsCheckResponse;
import com.lordevik.base.services.SmsCheckService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class SmsModule {
    /**
     * Caller-side hooks; because of the observeOn call below, both are invoked on the main thread.
     */
    public interface OnSmsCheckListener{
        void OnSmsCheckSuccess(SmsCheckResponse value);
        void OnSmsCheckFailure(Throwable e);
    }

    /**
     * On each call this builds the service from RetrofitInstance.getJsonInstance() and then
     * subscribes, which starts the request.
     */
    public void smsCheck(SmsCheckRequest request, final OnSmsCheckListener listener){
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        SmsCheckService smsCheckService = retrofit.create(SmsCheckService.class);
        smsCheckService.checkResult(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SmsCheckResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SmsCheckResponse value) {
                        // The response is not inspected here, so any outcome encoded inside it
                        // must be read by the listener.
                        listener.OnSmsCheckSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnSmsCheckFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
