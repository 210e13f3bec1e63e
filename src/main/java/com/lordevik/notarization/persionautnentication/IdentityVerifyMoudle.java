/*
 * Sends the identity-verification upload through a Retrofit service built from the shared JSON
 * Retrofit instance, then relays the result to a listener. The request runs on the RxJava io
 * scheduler. Its result is delivered on the Android main thread, so listener callbacks may touch
 * views directly.
 */
package com.lordevik.notarization.persionautnentication;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.responseBean.IdentityVerifyResponse;
import com.lordevik.base.services.IdentityVerifyServices;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class IdentityVerifyMoudle {
    /**
     * Callback pair used by verify: success receives each emitted response, and failure receives
     * the error that ended the request.
     */
    public interface  OnIdentityVerifyListener{
        void OnIdentityVerifySuccess(IdentityVerifyResponse response);
        void OnIdentityVerifyFailure(Throwable throwable);
    }
    public void verify( MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2,
                       long uid,String profession,String partyType,String certType,
                        String certNo,final OnIdentityVerifyListener listener){
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        // A service proxy is created from the shared instance on every call to verify.
        IdentityVerifyServices service = retrofit.create(IdentityVerifyServices.class);
        service.upload( uploadFile1, uploadFile2,uid,profession,partyType,certType,certNo)
                .subscribeOn(Schedulers.io())   // 请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())     // 请求完成后在主线程中执行
                .subscribe(new Observer<IdentityVerifyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IdentityVerifyResponse value) {
                        listener.OnIdentityVerifySuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnIdentityVerifyFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
