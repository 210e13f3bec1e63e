/*
 * Runs the submit check by sending a FinishMatterRequest, the same request type the finish calls
 * use, to the check service through the JSON Retrofit instance. The SubmitCheckRespose or the
 * error then goes to a listener. The call runs on the io scheduler, and the callbacks arrive on
 * the Android main thread.
 */
package com.business.activity.contractApply.module;

import com.business.base.request.FinishMatterRequest;
import com.business.base.response.SubmitCheckRespose;
import com.business.base.services.SubmitCheckService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class SubmitCheckModule {
    public interface OnSubmitCheckListener {

        void OnSubmitCheckSuccess(SubmitCheckRespose submitCheckRespose);

        void OnSubmitCheckFailure(Throwable error);
    }

    public void submitCheck(FinishMatterRequest finishMatterRequest, final OnSubmitCheckListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        // A fresh service proxy is created from the Retrofit instance on each call.
        SubmitCheckService s = retrofit.create(SubmitCheckService.class);
        s.submitCheck(finishMatterRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubmitCheckRespose>() {
                    // The Disposable is not stored, so a pending check cannot be cancelled from
                    // here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SubmitCheckRespose value) {
                        listener.OnSubmitCheckSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnSubmitCheckFailure(e);
                    }

                    // Completion does nothing; only onNext reports success.
                    @Override
                    public void onComplete() {

                    }
                });

    }
}
