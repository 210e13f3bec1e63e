/*
 * Runs the two registration network calls: SmsService.smsverify with a mobile number and
 * PersionRegisterService.persionregister with a request object. Each call builds its service from
 * RetrofitInstance.getJsonInstance(), subscribes on an io thread and observes on the Android main
 * thread. Each call hands every emitted response, or its error, to its own listener interface. The
 * two methods share no state, so they can run in any order or at the same time.
 */
package com.lordevik.notarization.persionRegister;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.PersionRegisterRequest;
import com.lordevik.base.responseBean.PersionRegisterResponse;
import com.lordevik.base.responseBean.SmsResponse;
import com.lordevik.base.services.PersionRegisterService;
import com.lordevik.base.services.SmsService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class PersionRegisterModule {

    /**
     *获取短信验证码
     */

    interface OnVerificationListener{
        void OnSuccess(SmsResponse smsResponse);

        void OnFailure(Throwable throwable);
    }

    public void getVerificationCode(String mobile, OnVerificationListener listener){

        Retrofit retrofit= RetrofitInstance.getJsonInstance();
        SmsService service=retrofit.create(SmsService.class);
        // The mobile string reaches the service unchanged; the io scheduler keeps the call off the
        // caller's thread, and observeOn brings results back to the UI thread.
        service.smsverify(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SmsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SmsResponse value) {

                        listener.OnSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnFailure(e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Kept separate from OnVerificationListener so one class can implement both and tell the two
     * replies apart by method.
     */
    interface OnPsesionRegisterListener{
        void OnPsesionRegisterSuccess(PersionRegisterResponse response);

        void OnPsesionRegisterFailure(Throwable throwable);
    }

    public void persionregister(PersionRegisterRequest registerRequest, OnPsesionRegisterListener listener){

        Retrofit retrofit=RetrofitInstance.getJsonInstance();
        PersionRegisterService service=retrofit.create(PersionRegisterService.class);
        // Uses the same threading as the code request; the request object is passed as given, and
        // no field is checked here.
        service.persionregister(registerRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersionRegisterResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PersionRegisterResponse value) {
                        listener.OnPsesionRegisterSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the registration call go only to OnPsesionRegisterFailure,
                        // never to the code listener.
                        listener.OnPsesionRegisterFailure(e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



}
