/*
 * Loads one principal's details as a PrincipalInfoResponse and passes them to an OnClientListener.
 * The service comes from getJsonInstance and the call runs on the io scheduler. Both callbacks
 * arrive on the Android main thread.
 */
package com.lordevik.salesMan.bidManagement.module;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.PrincipalInfoRequest;
import com.lordevik.base.responseBean.PrincipalInfoResponse;
import com.lordevik.base.services.PrincipalInfoService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class PrincipalInfoModule {
    /**
     * Returns before the reply arrives. The listener must be non-null, since both callbacks use
     * it.
     */
    public void getClientDetail(PrincipalInfoRequest request, OnClientListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        PrincipalInfoService service = retrofit.create(PrincipalInfoService.class);
        service.getClientDetail(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PrincipalInfoResponse>() {
                    // The Disposable is ignored, so this request cannot be cancelled once it is
                    // subscribed.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PrincipalInfoResponse value) {
                        listener.OnCientSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnClientFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Callers implement OnCientSuccess and OnClientFailure. The success type is the same
     * PrincipalInfoResponse that ModifyPrincipalModule reports after a modification.
     */
    public interface OnClientListener {
        void OnCientSuccess(PrincipalInfoResponse clientDetailResponse);

        void OnClientFailure(Throwable throwable);
    }
}
