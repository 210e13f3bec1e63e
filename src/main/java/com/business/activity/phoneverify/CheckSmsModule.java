/*
 * Sends an SMS code check to the server through a Retrofit service and hands the outcome to a
 * listener callback.
 */
package com.business.activity.phoneverify;

import com.business.base.request.SmsCheckRequest;
import com.business.base.response.SmsCheckResponse;
import com.business.base.services.CheckSmsService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class CheckSmsModule {
    public void checkSms(SmsCheckRequest request,final OnCheckSmsListener listener) {
        Retrofit retrofit= RetrofitInstance.getFormInstance();
        CheckSmsService service=retrofit.create(CheckSmsService.class);
        // The request runs on the io scheduler and results are delivered on the Android main
        // thread, so listener methods may touch views directly.
        service.SmsCheck(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SmsCheckResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SmsCheckResponse value) {
                        // Each emitted response is forwarded as a success; the status inside it is
                        // not inspected here.
                        listener.OncheckSmsSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the call ends the stream here and goes to the failure
                        // callback; after an error onComplete is not called.
                        listener.OncheckSmsFailure(e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public interface OnCheckSmsListener  {
        void OncheckSmsSuccess(SmsCheckResponse response);

        void OncheckSmsFailure(Throwable e);
    }
}
