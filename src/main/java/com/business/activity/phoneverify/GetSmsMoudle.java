/*
 * Asks the server, via a Retrofit SmsService, to send a code to a mobile number, and reports the
 * response or error to a listener.
 */
package com.business.activity.phoneverify;

import com.business.base.response.SmsResponse;
import com.business.base.services.SmsService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GetSmsMoudle {


    public void getsms(String mobile,final OnGetsmsListener listener) {

        Retrofit retrofit= RetrofitInstance.getFormInstance();

        SmsService service=retrofit.create(SmsService.class);

        // Work is subscribed on the io scheduler and observed on the main thread, so listener
        // callbacks run on the UI thread.
        service.smsverify(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SmsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SmsResponse value) {
                        // The response is passed on unchanged; the caller reads the sms id from
                        // it.
                        listener.OnGetsmsSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the call ends the stream here and goes to the failure
                        // callback.
                        listener.OnGetsmsFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public interface OnGetsmsListener{
        void OnGetsmsSuccess(SmsResponse smsResponse);
        void OnGetsmsFailure(Throwable e);
    }
}
