/*
 * Sends a login request through a Retrofit service and hands each result or error to a listener
 * that the caller supplies. The request runs on the RxJava io scheduler, and the callbacks are
 * delivered on the Android main thread, so a listener may update views directly.
 */
package com.lordevik.notarization.userLogin;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.LoginRequest;
import com.lordevik.base.responseBean.LoginResponse;
import com.lordevik.base.services.LoginService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class LoginModule {
    /**
     * Receives the outcome of login: OnSuccess for each emitted response, and OnFailure when the
     * request errors.
     */
    public interface OnLoginListener {
        void OnSuccess(LoginResponse loginResponse);
        void OnFailure(Throwable e);
    }
    public void login(LoginRequest loginRequest, final OnLoginListener listener){
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        LoginService loginService = retrofit.create(LoginService.class);
        Observable<LoginResponse> observable = loginService.getLoginResponse(loginRequest);
        // subscribeOn moves the request off the main thread, and observeOn switches back before
        // the listener is called.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        listener.OnSuccess(loginResponse);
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
