/*
 * Requests the service time over the network and reports the result through OnServiceTimeListener.
 */
package com.lordevik.common.serviceTime;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.responseBean.ServiceTime;
import com.lordevik.base.services.ServiceTimeService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ServiceTimeModule {
    /**
     * The listener interface is package-private, so only classes in this package, such as
     * ServiceTimePresenter, can implement it.
     */
    interface OnServiceTimeListener{
        void OnServiceTimeSuccess(ServiceTime serviceTime);
        void OnServiceTimeFailure(Throwable throwable);
    }
    public void getServiceTime(final ServiceTimeModule.OnServiceTimeListener listener){
        Retrofit retrofit=RetrofitInstance.getJsonInstance();
        ServiceTimeService service=retrofit.create(ServiceTimeService.class);
        // The call executes on the IO scheduler, and its callbacks are delivered on the Android
        // main thread.
        service.getServiceTime().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceTime>() {
                    // The Disposable is discarded, so an in-flight request cannot be cancelled
                    // from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceTime serviceTime) {
                        listener.OnServiceTimeSuccess(serviceTime);
                    }

                    @Override
                    public void onError(Throwable e) {
                      listener.OnServiceTimeFailure(e);
                    }

                    // Completion needs no handling, since the value was already passed on in
                    // onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
