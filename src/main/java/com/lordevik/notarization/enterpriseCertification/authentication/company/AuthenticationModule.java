/*
 * Sends a company authentication request through Retrofit and hands the outcome to a listener. The
 * request runs on the RxJava io scheduler and results come back on the Android main thread, so
 * listener code may touch the UI.
 */
package com.lordevik.notarization.enterpriseCertification.authentication.company;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.AuthenticationRequest;
import com.lordevik.base.responseBean.AuthenticationResponse;
import com.lordevik.base.services.AuthenticationService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 企业认证Module
 */
public class AuthenticationModule {

    //添加认证要求的参数，需要传入保存有结果的值
    public void auth(AuthenticationRequest authenticationRequest, String access_token,
                     final OnAuthListener listener) {
        // A Retrofit instance is fetched for this access token on every call, and a new service
        // proxy is created from it.
        Retrofit retrofit = RetrofitInstance.getBeijinIntance(access_token);
        AuthenticationService service = retrofit.create(AuthenticationService.class);
        service.auth(authenticationRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AuthenticationResponse>() {
                    // The Disposable is not kept, so the request is not cancelled here and the
                    // listener is still called after the caller goes away.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AuthenticationResponse value) {
                        listener.OnAuthSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error ends the stream and reaches the listener instead of a
                        // response.
                        listener.OnAuthFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //监听接口
    public interface OnAuthListener {
        void OnAuthSuccess(AuthenticationResponse authenticationResponse);

        void OnAuthFailure(Throwable throwable);
    }
}
