/*
 * Requests the detail of one car loan proof, which comes back as a BidDetailResponse, and passes
 * it to an OnCarLoanProofDetailListener. The service comes from getJsonInstance. The call runs on
 * the io scheduler and is observed on the main thread, so both listener methods run there.
 */
package com.lordevik.salesMan.bidManagement.module;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.CarLoanProofDetailRequest;
import com.lordevik.base.responseBean.BidDetailResponse;
import com.lordevik.base.services.CarLoanProofDetailService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class CarLoanProofDetailModule {
    /**
     * Returns before the reply arrives. The listener is called later and must be non-null.
     */
    public void getCarLoanProofDetail(CarLoanProofDetailRequest request, OnCarLoanProofDetailListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        CarLoanProofDetailService service = retrofit.create(CarLoanProofDetailService.class);
        service.getProofDetail(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BidDetailResponse>() {
                    // The Disposable is discarded, so the request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BidDetailResponse value) {
                        listener.OnSuccess(value);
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

    /**
     * Implemented by the caller. OnSuccess gets each response the service emits, and OnFailure
     * gets the error that ends the stream.
     */
    public interface OnCarLoanProofDetailListener {
        void OnSuccess(BidDetailResponse detailResponse);

        void OnFailure(Throwable throwable);
    }
}
