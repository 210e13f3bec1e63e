/*
 * Fetches the introduce-video record for a user id and hands the server reply to a listener. A
 * service proxy is built from the JSON Retrofit instance on each call. The request runs on the IO
 * scheduler and the callbacks run on the Android main thread. Nothing is cached, so every call
 * makes a new request.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.responseBean.IntroduceVideoResponse;
import com.lordevik.base.services.GetIntroduceVideoServices;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * Uses the com.lordevik.base RetrofitInstance, like the delete and upload video modules.
 */
public class GetIntroduceVideoModule {


    /**
     * uid is the only input. The listener must be non-null because the callbacks dereference it
     * without checking.
     */
    public void getintroduceVideoEvidence(long uid, final getIntroduceVideoModuleListener listener) {

        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        GetIntroduceVideoServices service = retrofit.create(GetIntroduceVideoServices.class);
        service.getIntroduceVideo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntroduceVideoResponse>() {
                    // The Disposable is dropped, so the fetch cannot be cancelled once it starts.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IntroduceVideoResponse response) {
                        // Runs on the main thread because of observeOn.
                        listener.getIntroduceVideoModuleSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Receives every failure kind as one Throwable. No success call follows
                        // it.
                        listener.getIntroduceVideoModuleFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public interface getIntroduceVideoModuleListener {
        void getIntroduceVideoModuleSuccess(IntroduceVideoResponse response);

        void getIntroduceVideoModuleFailure(Throwable e);
    }

}
