/*
 * Uploads one introduce-video file part with a user id and a digest string and passes the server
 * reply to a listener. The request runs on the IO scheduler and the callbacks run on the Android
 * main thread. The reply type is shared with the get and delete video calls. The class holds no
 * state, so each call is a separate upload.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.responseBean.IntroduceVideoResponse;
import com.lordevik.base.services.IntroduceVideoServices;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

/**
 * Uses the com.lordevik.base RetrofitInstance, and its JSON instance, for this multipart upload.
 */
public class IntroduceVideoModule {

    /**
     * uploadFile, uid and digest are forwarded in this order. The digest is passed through without
     * being computed or checked here. The listener must be non-null.
     */
    public void introduceVideoEvidence(MultipartBody.Part uploadFile, long uid, String digest, final IntroduceVideoModuleListener listener) {

        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        IntroduceVideoServices service = retrofit.create(IntroduceVideoServices.class);
        service.uploadIntroduceVideo(uploadFile, uid, digest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntroduceVideoResponse>() {
                    // The Disposable is not stored, so an upload in progress cannot be cancelled
                    // from this class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IntroduceVideoResponse response) {
                        // Called on the main thread with the parsed reply.
                        listener.IntroduceVideoModuleSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network, HTTP or conversion failure arrives here, and the stream
                        // ends after this call.
                        listener.IntroduceVideoModuleFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public interface IntroduceVideoModuleListener {
        void IntroduceVideoModuleSuccess(IntroduceVideoResponse response);

        void IntroduceVideoModuleFailure(Throwable e);
    }

}
