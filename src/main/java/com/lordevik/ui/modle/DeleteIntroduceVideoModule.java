/*
 * Sends a user id to the introduce-video service's delete call and forwards the server reply to a
 * listener. The proxy comes from the JSON Retrofit instance, the request runs on the IO scheduler
 * and the callbacks run on the Android main thread. The reply type matches the one used by the get
 * and upload video calls, so callers can share handling across them.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.responseBean.IntroduceVideoResponse;
import com.lordevik.base.services.DeleteIntroduceVideoServices;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * RetrofitInstance here is the com.business.utils class, not the com.lordevik.base one used by
 * some sibling modules.
 */
public class DeleteIntroduceVideoModule {


    /**
     * uid is the only input. The listener must be non-null because the callbacks call it without
     * checking.
     */
    public void DeleteintroduceVideoEvidence(long uid, final deleteIntroduceVideoModuleListener listener) {

        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        DeleteIntroduceVideoServices service = retrofit.create(DeleteIntroduceVideoServices.class);
        service.deleteuploadIntroduceVideo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntroduceVideoResponse>() {
                    // The Disposable is dropped, so the delete request cannot be cancelled once it
                    // starts.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IntroduceVideoResponse response) {
                        // Called on the main thread with the parsed reply.
                        listener.deleteIntroduceVideoModuleSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Receives any network, HTTP or conversion error, and the stream ends
                        // here.
                        listener.deleteIntroduceVideoModuleFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public interface deleteIntroduceVideoModuleListener {
        void deleteIntroduceVideoModuleSuccess(IntroduceVideoResponse response);

        void deleteIntroduceVideoModuleFailure(Throwable e);
    }
}
