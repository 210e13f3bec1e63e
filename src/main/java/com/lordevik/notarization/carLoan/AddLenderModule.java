/*
 * Sends the add-lender request through a Retrofit service built on the form-type Retrofit
 * instance. The call runs on the IO scheduler and its results are observed on the Android main
 * thread. Each response goes to the listener's OnSuccess and any error to OnFailure, so listener
 * code can update views directly.
 */
package com.lordevik.notarization.carLoan;

import com.lordevik.base.RetrofitInstance;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.AddLenderService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class AddLenderModule {
    /**
     * Implemented by AddLenderPresenter; both methods are called on the main thread because of
     * observeOn.
     */
    interface OnAddLoanListener{
        void OnSuccess(BaseResponse baseResponse);
        void OnFailure(Throwable throwable);
    }

    public void addLoad(long id,String bankname,final OnAddLoanListener listener){
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        AddLenderService addLenderService=retrofit.create(AddLenderService.class);
        // A new service proxy is created on each call, and subscribing starts the request as soon
        // as this method runs.
        addLenderService.addLoad(id,bankname).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        listener.OnSuccess(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnFailure(e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
