/*
 * Performs the inquiry-person list request through a Retrofit service and reports the outcome
 * through OnGetInquiryPersonListListener. Each call builds the service from the shared JSON
 * Retrofit instance, runs the request on an IO thread and delivers the result or error on the
 * Android main thread, so listeners may update views directly.
 */
package com.business.activity.vedioAsk;

import com.business.base.request.InquiryPersonListRequest;
import com.business.base.response.InquiryPersonListResponse;
import com.business.base.services.InquiryPersonListService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class InquiryPersonListModule {

    public interface OnGetInquiryPersonListListener {

        void OnInquiryPersonListSuccess(InquiryPersonListResponse response);

        void OnInquiryPersonListFailure(Throwable throwable);
    }

    public void getInquiryPersonList(final InquiryPersonListRequest request, final OnGetInquiryPersonListListener listListener) {

        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        InquiryPersonListService service = retrofit.create(InquiryPersonListService.class);
        // subscribeOn moves the network call off the caller's thread, and observeOn switches back
        // to the main thread before any Observer callback runs.
        service.getInquiryPersonList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InquiryPersonListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InquiryPersonListResponse value) {
                        // Each emitted response goes to the success callback, while a failed
                        // request ends in onError and reaches the listener only through the
                        // failure callback.
                        listListener.OnInquiryPersonListSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listListener.OnInquiryPersonListFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
