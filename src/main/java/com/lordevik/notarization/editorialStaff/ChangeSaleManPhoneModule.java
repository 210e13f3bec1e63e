/*
 * Sends the phone-change request through a Retrofit service built on the JSON-type Retrofit
 * instance, while the lender and staff-deletion modules use the form instance. The call runs on
 * the IO scheduler, and results come back on the main thread to OnSuccess or OnFailure, so the
 * listener can update views directly.
 */
package com.lordevik.notarization.editorialStaff;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.ChangeSaleManPhoneRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.ChangeSaleManPhoneService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ChangeSaleManPhoneModule {
    /**
     * Implemented by ChangeSaleManPhonePresenter; both methods are called on the Android main
     * thread.
     */
    public interface OnChangePhoneListener{
        void OnSuccess(BaseResponse baseResponse);
        void OnFailure(Throwable throwable);
    }

    public void chagePhone(ChangeSaleManPhoneRequest phoneRequest,final OnChangePhoneListener listener){
        Retrofit retrofit= RetrofitInstance.getJsonInstance();
        ChangeSaleManPhoneService phoneService=retrofit.create(ChangeSaleManPhoneService.class);
        // A new service proxy is built for each call, and subscribing starts the request as soon
        // as this method runs.
        phoneService.changePhone(phoneRequest).subscribeOn(Schedulers.io())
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
