/*
 * Sends a personal authentication request through Retrofit with the caller's access token and
 * reports the outcome to an OnAuthPersonListener. The call runs on the RxJava io scheduler and
 * callbacks come back on the Android main thread.
 */
package com.lordevik.notarization.enterpriseCertification.authentication.person;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.AuthPersonRequest;
import com.lordevik.base.responseBean.AuthPersonResponse;
import com.lordevik.base.services.AuthPersonService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 个人认证module
 */
public class AuthPersonModule {
    public void authPerson(AuthPersonRequest request, String access_token,
                     final OnAuthPersonListener listener) {
        // A fresh service proxy is created from the token-specific Retrofit instance on every
        // call.
        Retrofit retrofit = RetrofitInstance.getBeijinIntance(access_token);
        AuthPersonService service = retrofit.create(AuthPersonService.class);
        service.authPerson(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AuthPersonResponse>() {
                    // The Disposable is dropped, so nothing here cancels the request; the listener
                    // is called whenever it finishes.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AuthPersonResponse value) {
                        listener.OnAuthPersonSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error ends the stream and goes to the listener; no response is
                        // delivered after it.
                        listener.OnAuthPersonFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //监听接口
    public interface OnAuthPersonListener {
        void OnAuthPersonSuccess(AuthPersonResponse authPersonResponse);

        void OnAuthPersonFailure(Throwable throwable);
    }
}
