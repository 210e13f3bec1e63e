/*
 * Loads a trustee list by sending a TrusteesRequest through TrusteeListService. The call runs on
 * the IO scheduler. The TrusteeListResponse or the error is returned to an OnTrusteeListListener
 * on the Android main thread.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.TrusteesRequest;
import com.lordevik.base.responseBean.TrusteeListResponse;
import com.lordevik.base.services.TrusteeListService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class TrusteeListModule {
    /**
     * Success receives the parsed response; failure receives the Throwable that terminated the
     * stream.
     */
    public interface OnTrusteeListListener{
        void OnGetTrusteeListSuccess(TrusteeListResponse response);
        void OnGetTrusteeListFailure(Throwable throwable);
    }

    public void getTrusteeList(TrusteesRequest trusteesRequest, final OnTrusteeListListener listener){
        // Uses getFormInstance() rather than the getJsonInstance() used by most other modules in
        // this package. The service proxy below is built from whichever instance is chosen here.
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        TrusteeListService trusteeListService = retrofit.create(TrusteeListService.class);
        // The request starts on subscription, and the method returns without waiting for it.
        trusteeListService.getTrusteeList(trusteesRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TrusteeListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TrusteeListResponse value) {
                        // The value is handed over unchanged, on the main thread.
                        listener.OnGetTrusteeListSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnGetTrusteeListFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
