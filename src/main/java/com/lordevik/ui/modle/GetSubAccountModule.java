/*
 * Requests sub-account information with a JSON request object and delivers the response to a
 * listener. The service proxy comes from the JSON Retrofit instance, the request runs on RxJava's
 * IO scheduler and the callbacks run on the Android main thread. No state is kept between calls.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.GetTietongSubAccountInfoRequest;
import com.lordevik.base.responseBean.GetTietongSubAccountInfoResponse;
import com.lordevik.base.services.GetTietongSubAccountInfoServices;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GetSubAccountModule {


    /**
     * The request is sent as given. The listener must be non-null because both callbacks call it
     * directly.
     */
    public void getSubAccount(GetTietongSubAccountInfoRequest request,final OnaccountListener listener){
        Retrofit retrofit= RetrofitInstance.getJsonInstance();
        GetTietongSubAccountInfoServices service=retrofit.create(GetTietongSubAccountInfoServices.class);
        service.getSubAccount(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetTietongSubAccountInfoResponse>() {
                    // The Disposable is discarded, so nothing here can cancel the request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetTietongSubAccountInfoResponse response) {
                    // Delivered on the main thread with the parsed response.
                    listener.OnaccountSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, HTTP and conversion errors all arrive here, and the stream ends
                        // after this call.
                        listener.OnaccountFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public interface OnaccountListener{
        void OnaccountSuccess(GetTietongSubAccountInfoResponse response);

        void OnaccountFailure(Throwable e);
    }
}
