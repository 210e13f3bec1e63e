/*
 * Sends a car loan proof update and passes the UpDateCarLoanProofResponse or the error to an
 * OnUpDateCarLoanProofListener. It takes its service from getJsonInstance, not the form instance
 * that the principal delete and modify calls use. The call runs on the io scheduler and reports on
 * the Android main thread.
 */
package com.lordevik.salesMan.bidManagement.module;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.UpDateCarLoanProofRequest;
import com.lordevik.base.responseBean.UpDateCarLoanProofResponse;
import com.lordevik.base.services.UpDateCarLoanProofService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class UpDateCarLoanProofModule {
    /**
     * Returns before the server replies. The listener must be non-null, because both callbacks
     * call it.
     */
    public void upDateCarLoanProof(UpDateCarLoanProofRequest request, OnUpDateCarLoanProofListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        UpDateCarLoanProofService service = retrofit.create(UpDateCarLoanProofService.class);
        service.upDateCarLoanProof(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpDateCarLoanProofResponse>() {
                    // The Disposable is not stored, so the update cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpDateCarLoanProofResponse value) {
                        listener.OnUpDateCarLoanProofSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnUpFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * OnUpFail receives the error that ends the stream, and no success call follows it.
     */
    public interface OnUpDateCarLoanProofListener {
        void OnUpDateCarLoanProofSuccess(UpDateCarLoanProofResponse response);

        void OnUpFail(Throwable throwable);

    }
}
