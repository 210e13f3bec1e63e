/*
 * Fetches the car loan proof list over Retrofit and reports back through a callback. The service
 * is built from getJsonInstance. The request runs on the RxJava io scheduler and is observed on
 * the Android main thread, so OnSuccess and OnFailure run where views can be touched.
 */
package com.lordevik.salesMan.bidManagement;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.CarLoanProofRequest;
import com.lordevik.base.responseBean.CarLoanProofListResponse;
import com.lordevik.base.services.CarLoanProofListService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class CarLoanProofListModule {
    /**
     * The call returns at once, and the result arrives later through listener. The listener must
     * not be null, since both callbacks dereference it.
     */
    public void getCarLoanProofList(CarLoanProofRequest carLoanProofRequest, OnCarLoanProofListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        CarLoanProofListService service = retrofit.create(CarLoanProofListService.class);
        service.getCarLoanProofList(carLoanProofRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarLoanProofListResponse>() {
                    // The Disposable is not kept, so nothing here can cancel the request once it
                    // starts.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarLoanProofListResponse carLoanProofFull) {
                        listener.OnSuccess(carLoanProofFull);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnFailure(e);
                    }

                    // Completion after a value needs no action, because the value was already
                    // passed on in onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }


    //回调接口
    public interface OnCarLoanProofListener {
        //成功
        void OnSuccess(CarLoanProofListResponse carLoanProofFull);

        //失败
        void OnFailure(Throwable e);
    }
}
