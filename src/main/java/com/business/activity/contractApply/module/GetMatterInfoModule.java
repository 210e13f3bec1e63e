/*
 * Loads matter info by sending a GetMatterInfoRequest to the service's getMatterIn call through
 * the JSON Retrofit instance. The MattersInfoResponse or the error then goes to the listener. The
 * work runs on the io scheduler, and the callbacks run on the Android main thread.
 */
package com.business.activity.contractApply.module;

import com.business.base.request.GetMatterInfoRequest;
import com.business.base.response.MattersInfoResponse;
import com.business.base.services.GetMatterInfoService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GetMatterInfoModule {
    public interface OnGetMatterInfoListener {
        void OnGetMatterInfoSuccess(MattersInfoResponse matterInfoResponse);

        void OnGetMatterInfoFailure(Throwable error);
    }

    public void getMatterInfo(GetMatterInfoRequest getMatterInfoRequest, final GetMatterInfoModule.OnGetMatterInfoListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        GetMatterInfoService getMatterInfoService = retrofit.create(GetMatterInfoService.class);
        // subscribeOn keeps the network work off the calling thread, and observeOn delivers
        // results on the main thread so the listener may update views directly.
        getMatterInfoService.getMatterIn(getMatterInfoRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MattersInfoResponse>() {
                    // No Disposable is kept, so a load in flight cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MattersInfoResponse value) {
                        listener.OnGetMatterInfoSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnGetMatterInfoFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
