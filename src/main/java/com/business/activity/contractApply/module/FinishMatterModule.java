/*
 * Sends a FinishMatterRequest to the finish service through the JSON Retrofit instance and hands
 * the FinishMatterResponse or the error to a listener. The work runs on the io scheduler, and the
 * callbacks come back on the Android main thread.
 */
package com.business.activity.contractApply.module;

import com.business.base.request.FinishMatterRequest;
import com.business.base.response.FinishMatterResponse;
import com.business.base.services.FinishMatterService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class FinishMatterModule {
    public interface OnFinishMatterListener {
        void FinishMatterOnSuccess(FinishMatterResponse finishMatterResponse);

        void FinishMatterOnFailure(Throwable error);
    }

    /**
     * The request object is passed to the service as given, with no checks here.
     */
    public void finishMatter(FinishMatterRequest finishMatterRequest, final FinishMatterModule.OnFinishMatterListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        FinishMatterService finishMatterService = retrofit.create(FinishMatterService.class);
        // subscribeOn moves the network call off the caller's thread, and observeOn puts onNext
        // and onError on the main thread.
        finishMatterService.finishMatter(finishMatterRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FinishMatterResponse>() {
                    // Because the Disposable is ignored, the call keeps running until it ends.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FinishMatterResponse value) {
                        listener.FinishMatterOnSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.FinishMatterOnFailure(e);
                    }

                    // Completion needs no action, because the response was already passed on in
                    // onNext.
                    @Override
                    public void onComplete() {
                    }
                });

    }
}
