/*
 * Uploads a recorded video as a multipart request through a Retrofit service and hands the single
 * response or error to an OnUpVideoListener. The request runs on an RxJava io thread while the
 * listener is called on the Android main thread, so a listener may update views directly.
 */
package com.lordevik.salesMan.upVedio.module;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.responseBean.UploadPclVedioResponse;
import com.lordevik.base.services.UploadPclVedioService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class UpVideoModule {
    public void upVideo(MultipartBody.Part uploadFile,
                        long principalId,
                        long createTime,
                        long duration,
                        long fileSize,
                        String mediaSn,
                        OnUpVideoListener listener)
    {
        /**
         * @Description 上传录像
         */
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        // Each call builds a new service proxy from the Retrofit instance returned by
        // getFormInstance.
        UploadPclVedioService uploadPclVedioService = retrofit.create(UploadPclVedioService.class);
        // The Observable is cold, so nothing is sent until subscribe below.
        Observable<UploadPclVedioResponse> observable =
                uploadPclVedioService.uploadPclVedio(uploadFile,principalId,createTime, duration, fileSize, mediaSn);
        // subscribeOn moves the network call off the calling thread; without observeOn the
        // listener would run on an io thread instead of the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadPclVedioResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadPclVedioResponse value) {
                        listener.OnUpSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Connection failures and non-success HTTP statuses both end here rather
                        // than in onNext.
                        listener.OnUpFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnUpVideoListener
    {
        void OnUpSuccess(UploadPclVedioResponse response);
        void OnUpFailure(Throwable t);
    }
}
