/*
 * Builds its service from the JSON Retrofit instance. The upload runs on the io scheduler, and
 * both callbacks come back on the Android main thread, where the listener can update views.
 */
package com.business.activity.contractApply.module;

import com.business.base.response.ParticipatorRnaResponse;
import com.business.base.services.ParticipatorRnaService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

/**
 * Sends one biometric file part with pid and forensicId, and reports the
 * ParticipatorRnaResponse or the error to the listener.
 */
public class ParticipatorRnaModule {
    /**
     * One callback receives each emitted response. The other receives the error, which RxJava
     * delivers at most once, after which nothing more is emitted.
     */
    public interface OnParticipatorRnaListener {
        void OnParticipatorRnaSuccess(ParticipatorRnaResponse response);

        void OnParticipatorRnaFailure(Throwable error);
    }

    /**
     * pid and forensicId are passed to the service unchanged as long values, with no range checks
     * here.
     */
    public void participatorRna(MultipartBody.Part biometricFile, long pid, long forensicId, final ParticipatorRnaModule.OnParticipatorRnaListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        ParticipatorRnaService service = retrofit.create(ParticipatorRnaService.class);
        service.participatorRna(biometricFile, pid, forensicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ParticipatorRnaResponse>() {
                    // The Disposable is dropped, so the upload keeps running until it ends and
                    // cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ParticipatorRnaResponse value) {
                        listener.OnParticipatorRnaSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnParticipatorRnaFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
