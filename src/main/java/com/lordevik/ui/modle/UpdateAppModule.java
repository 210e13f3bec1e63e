/*
 * Asks for app update information by passing version and category strings to
 * UpdateAPPServices.getapp. It is the only module here that uses
 * RetrofitInstance.getUpdateAppInstance(). The call runs on the IO scheduler, and the outcome
 * reaches an OnUpdateappListener on the Android main thread.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.responseBean.UpdateAPPResponse;
import com.lordevik.base.services.UpdateAPPServices;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class UpdateAppModule {
    /**
     * Caller hooks: the success method gets the UpdateAPPResponse, and the failure method gets the
     * Throwable.
     */
    public interface OnUpdateappListener{
        void OnGetUpdateAppSuccess(UpdateAPPResponse response);
        void OnGetUpdateAppFailure(Throwable e);
    }

    /**
     * The two strings are passed through exactly as given, with no checks for null or empty
     * values, and the method returns immediately.
     */
    public void  getUpdateApp(String version, String category, final OnUpdateappListener onUpdateappListener){
        Retrofit retrofit = RetrofitInstance.getUpdateAppInstance();

        UpdateAPPServices updateAPPServices = retrofit.create(UpdateAPPServices.class);
        updateAPPServices.getapp(version,category).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateAPPResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UpdateAPPResponse value) {
                        onUpdateappListener.OnGetUpdateAppSuccess(value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onUpdateappListener.OnGetUpdateAppFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
