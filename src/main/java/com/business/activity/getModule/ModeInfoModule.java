/*
 * Sends a ModelInfoRequest through the JSON Retrofit instance and passes the single outcome to a
 * listener. The request runs on the IO scheduler, and the result or error is delivered on the
 * Android main thread. Nothing keeps the Disposable, so the call cannot be cancelled from here.
 */
package com.business.activity.getModule;

import com.business.base.request.ModelInfoRequest;
import com.lordevik.base.responseBean.ModeInfoRespose;
import com.business.base.services.ModeInfoService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ModeInfoModule {

    public void getModeInfoDetail(ModelInfoRequest mModelInfoRequest, final OnGetModeInfoDetailListener listener) {
        Retrofit mJsonRetrofit = RetrofitInstance.getJsonInstance();
        ModeInfoService mModuleService = mJsonRetrofit.create(ModeInfoService.class);
        Observable<ModeInfoRespose> mModeResposeObservable = mModuleService.getModeDetail(mModelInfoRequest);

        // The listener gets the success callback once for each emitted response, or the failure
        // callback once on error; onComplete does nothing.
        mModeResposeObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ModeInfoRespose>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ModeInfoRespose mModeInfoRespose) {
                listener.OnGetModeInfoDetailSuccess(mModeInfoRespose);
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

    public interface OnGetModeInfoDetailListener {
        void OnGetModeInfoDetailSuccess(ModeInfoRespose mModeInfoRespose);

        void OnGetModeInfoDetailFailure(Throwable throwable);
    }
}
