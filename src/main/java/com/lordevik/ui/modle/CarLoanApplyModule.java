/*
 * Posts a car-loan application as a JSON body and returns the server's response through a
 * listener. The call runs on RxJava's IO scheduler and its callbacks run on the Android main
 * thread. The module keeps no state between calls.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.CarLoanApplyRequest;
import com.lordevik.base.responseBean.CarLoanApplyResponse;
import com.lordevik.base.services.CarLoanApplyService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class CarLoanApplyModule {

    /**
     * The request object is passed to the service as given. The listener must be non-null because
     * both callbacks call it directly.
     */
    public void apply(CarLoanApplyRequest request, final OnApplyListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        final CarLoanApplyService service = retrofit.create(CarLoanApplyService.class);
        service.carLoanApply(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarLoanApplyResponse>() {
                    // The Disposable is not kept, so an application already sent cannot be
                    // cancelled through this class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarLoanApplyResponse response) {
                        // Delivered on the main thread because of observeOn.
                        listener.OnApplySuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, HTTP and parsing failures all arrive here, and the stream ends
                        // after this call.
                        listener.OnApplyFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public interface OnApplyListener {
        void OnApplySuccess(CarLoanApplyResponse response);

        void OnApplyFailure(Throwable e);
    }
}
