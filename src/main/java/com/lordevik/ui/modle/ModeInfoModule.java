/*
 * Requests mode details by sending a ModelInfoRequest to ModeInfoService.getModeDetail. The HTTP
 * work runs on the IO scheduler. Either the ModeInfoRespose or the error is then delivered to an
 * OnGetModeInfoDetailListener on the Android main thread.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.ModelInfoRequest;
import com.lordevik.base.responseBean.ModeInfoRespose;
import com.lordevik.base.services.ModeInfoService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ModeInfoModule {
    /**
     * One method per outcome. The failure callback receives the stream's Throwable untouched, so
     * the caller decides how to report it.
     */
    public interface OnGetModeInfoDetailListener{
        void OnGetModeInfoDetailSuccess(ModeInfoRespose respose);
        void OnGetModeInfoDetailFailure(Throwable throwable);
    }

    /**
     * Non-blocking: the method finishes after subscribing and the result reaches the caller only
     * through the listener.
     */
    public void getModeInfoDetail(ModelInfoRequest request, final OnGetModeInfoDetailListener listener){
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        ModeInfoService modeInfoService = retrofit.create(ModeInfoService.class);
        // Order matters here. subscribeOn sets the thread for the request, and observeOn sets the
        // thread on which the callbacks below are invoked.
        modeInfoService.getModeDetail(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModeInfoRespose>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ModeInfoRespose value) {
                        listener.OnGetModeInfoDetailSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnGetModeInfoDetailFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
