/*
 * Sends an account activation request through a Retrofit service built from the shared JSON
 * Retrofit instance, and reports the outcome to an OnActivateAccountListener. The network call
 * runs on the RxJava io scheduler and results are delivered on the Android main thread, so
 * listener methods can update views directly.
 */
package com.lordevik.notarization.activateAccount;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.ActivateAccountRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.ActivateAccountService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ActivateAccountModule {
    public void activateAccount(ActivateAccountRequest activateAccountRequest, final OnActivateAccountListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        ActivateAccountService service = retrofit.create(ActivateAccountService.class);
        // subscribeOn moves the HTTP call off the caller's thread, and observeOn posts onNext and
        // onError back to the main thread before the listener sees them.
        service.activateAccount(activateAccountRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        listener.OnActivateSuccess(baseResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        listener.OnActivaterFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Callback pair supplied by the caller: success gets each emitted response, and failure gets
     * the error that ended the stream.
     */
    public interface OnActivateAccountListener {
        void OnActivateSuccess(BaseResponse baseResponse);

        void OnActivaterFailure(java.lang.Throwable throwable);
    }
}
