/*
 * Performs the two registration network calls: requesting an SMS verification code for a phone
 * number, and submitting a RegisterRequest, each through its own Retrofit service. Both methods
 * build the service from RetrofitInstance.getJsonInstance on every call, run the request on the
 * RxJava io scheduler, and deliver the result on the Android main thread to a listener passed in
 * by the caller. Results and errors are forwarded unchanged, while the subscription handle and the
 * completion signal are ignored.
 */
package com.lordevik.notarization.userRegister;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.RegisterRequest;
import com.lordevik.base.responseBean.RegisterResponse;
import com.lordevik.base.responseBean.SmsResponse;
import com.lordevik.base.services.RegisterService;
import com.lordevik.base.services.SmsService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class RegisterModule {
    /**
     * Outcome of getVerificationCode. The interface is package-private, so only classes in this
     * package, such as RegisterPersenter, can implement it.
     */
    interface OnVerificationListener{
        void OnSuccess(SmsResponse smsResponse);
        void OnFailure(Throwable e);
    }
    /**
     * Outcome of register. Its method names differ from those of OnVerificationListener, so one
     * class can implement both listeners without a clash.
     */
    interface OnRegisterListener{
        void OnRegisterSuccess(RegisterResponse registerResponse);
        void OnRegisterFailure(Throwable e);
    }
    public void register(RegisterRequest registerRequest, final OnRegisterListener listener){

        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        RegisterService registerService = retrofit.create(RegisterService.class);
        Observable<RegisterResponse> observable = registerService.register(registerRequest) ;
        // Switching to the main thread before the listener runs lets the presenter's view
        // callbacks touch widgets directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegisterResponse registerResponse) {
                        listener.OnRegisterSuccess(registerResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnRegisterFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getVerificationCode(String phoneNumber,final OnVerificationListener listener){
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        SmsService smsService = retrofit.create(SmsService.class);
        // phoneNumber goes to the service as given; RegisterActivity trims and validates it before
        // calling the presenter.
        Observable<SmsResponse> observable = smsService.smsverify(phoneNumber);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SmsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SmsResponse smsResponse) {
                        listener.OnSuccess(smsResponse);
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
}
