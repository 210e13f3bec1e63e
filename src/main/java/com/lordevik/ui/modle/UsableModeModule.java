/*
 * Fetches the released model list by sending a UsableModeRequest to
 * UsableModeService.getReleasedModelList. The request runs on the IO scheduler, and the
 * UsableModeResponse or the error is handed to an OnGetModeListener on the Android main thread.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.UsableModeRequest;
import com.lordevik.base.responseBean.UsableModeResponse;
import com.lordevik.base.services.UsableModeService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class UsableModeModule {
    /**
     * Supplied by the caller; OnGetModuFailure receives the stream's Throwable as-is.
     */
    public interface OnGetModeListener{
        void OnGetModuSuccess(UsableModeResponse response);
        void OnGetModuFailure(Throwable e);
    }
    /**
     * Each call creates a new service proxy from getJsonInstance() and subscribes at once, and the
     * result comes back only through the listener.
     */
    public void getModule(UsableModeRequest request, final OnGetModeListener listener){
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        UsableModeService usableModeService = retrofit.create(UsableModeService.class);
        // subscribeOn runs the request off the caller's thread. observeOn makes the two callbacks
        // below fire on the main thread.
        usableModeService.getReleasedModelList(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UsableModeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UsableModeResponse value) {
                        listener.OnGetModuSuccess(value);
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
}
