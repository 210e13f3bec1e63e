/*
 * Posts a UsableModeRequest to the released-model-list endpoint through the JSON Retrofit
 * instance. The request runs on the IO scheduler and the outcome is delivered on the Android main
 * thread. The Disposable is not kept, so an in-flight request cannot be cancelled here.
 */
package com.business.activity.getModule;

import com.lordevik.base.requestBean.UsableModeRequest;
import com.business.base.response.UsableModeResponse;
import com.business.base.services.UsableModeService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class UsableModeModule {

    public void getModule(UsableModeRequest mUsableModeRequest, final OnGetModeListener listener) {
        Retrofit mGsonRetrofit = RetrofitInstance.getJsonInstance();
        UsableModeService mModuleService = mGsonRetrofit.create(UsableModeService.class);
        Observable<UsableModeResponse> mModeResposeObservable = mModuleService.getReleasedModelList(mUsableModeRequest);

        // Each emitted response goes to OnGetModuSuccess and an error goes to OnGetModuFailure;
        // completion is ignored.
        mModeResposeObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UsableModeResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UsableModeResponse mUsableModeResponse) {
                listener.OnGetModuSuccess(mUsableModeResponse);
            }

            @Override
            public void onError(Throwable e) {
                listener.OnGetModuFailure(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface OnGetModeListener {
        void OnGetModuSuccess(UsableModeResponse mUsableModeResponse);

        void OnGetModuFailure(Throwable throwable);
    }
}
