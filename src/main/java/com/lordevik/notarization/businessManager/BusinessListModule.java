/*
 * Fetches one page of the business list by creating a BusinessManagerServices call from the shared
 * JSON Retrofit instance and passing the request object through. The HTTP call runs on the io
 * scheduler, and the outcome reaches the GetBusinessManager listener on the Android main thread,
 * where the presenter forwards it to the view.
 */
package com.lordevik.notarization.businessManager;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.BusinessManagerRequest;
import com.lordevik.base.responseBean.BusinessManagerResponse;
import com.lordevik.base.services.BusinessManagerServices;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class BusinessListModule {

    public void getBusiness(BusinessManagerRequest request, GetBusinessManager listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        BusinessManagerServices service = retrofit.create(BusinessManagerServices.class);
        // observeOn(mainThread) lets the listener update adapters and refresh indicators without
        // posting back to the UI thread itself.
        service.getBusManager(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BusinessManagerResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BusinessManagerResponse businessManagerResponse) {
                        listener.OnSuccess(businessManagerResponse);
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
     * Package-private callback, implemented by BusinessManagerPresenter.
     */
    interface GetBusinessManager {

        void OnSuccess(BusinessManagerResponse businessManagerResponse);

        void OnFailure(Throwable t);
    }
}
