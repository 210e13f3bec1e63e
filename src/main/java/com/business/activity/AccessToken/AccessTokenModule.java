/*
 * Sends a token request through a Retrofit service built from RetrofitInstance.getAccessIntance
 * and hands the outcome to a caller-supplied listener. The network call runs on the RxJava io
 * scheduler and results are observed on the Android main thread, so listener callbacks may touch
 * views directly. Each call builds a fresh service and subscription, and nothing is stored between
 * calls.
 */
package com.business.activity.AccessToken;

import android.util.Log;

import com.lordevik.base.responseBean.AccessToken;
import com.business.base.services.AccessTokenService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class AccessTokenModule {

    public interface OnAccessTokenListener{
        void onSuccess(AccessToken accessToken);
        void onFailure(Throwable e);
    }
    /**
     * The three strings reach the service in the order received; listener must be non-null, since
     * both callbacks call it without a check.
     */
    public void accessToken(String grant_type,String client_id,String client_secret,final OnAccessTokenListener listener){
        Retrofit retrofit = RetrofitInstance.getAccessIntance();
        AccessTokenService accessTokenService = retrofit.create(AccessTokenService.class);
        accessTokenService.getAccessToken(grant_type,client_id,client_secret)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccessToken>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccessToken value) {
                        Log.i("TAG","token获取成功");
                        listener.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The listener is notified before the error is written to the log.
                        listener.onFailure(e);
                        Log.i("TAG","token获取错误"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
