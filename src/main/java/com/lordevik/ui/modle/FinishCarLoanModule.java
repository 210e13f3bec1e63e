/*
 * Submits a finish-car-loan request as a JSON body and forwards the response to a listener. The
 * call runs on RxJava's IO scheduler and its callbacks run on the Android main thread. The module
 * keeps no state.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.FinishCarLoanRequest;
import com.lordevik.base.responseBean.FinishCarLoanResponse;
import com.lordevik.base.services.FinishCarLoanService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class FinishCarLoanModule {

    /**
     * The request is passed to the service unchanged. The listener must be non-null because both
     * callbacks call it directly.
     */
    public void submit(FinishCarLoanRequest request,final OnSubmitListener listener){
        Retrofit retrofit= RetrofitInstance.getJsonInstance();
        FinishCarLoanService service=retrofit.create(FinishCarLoanService.class);
        service.submit(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FinishCarLoanResponse>() {
                    // The Disposable is not kept, so a submission in flight cannot be cancelled
                    // from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FinishCarLoanResponse response) {
                        // Called on the main thread with the parsed response.
                        listener.submitSucess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network, HTTP or conversion failure arrives here, and the stream
                        // ends after this call.
                        listener.submitFailure(e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    public interface OnSubmitListener{

          void submitSucess(FinishCarLoanResponse response);

          void submitFailure(Throwable e);

    }





}
