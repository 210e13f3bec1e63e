/*
 * Uploads a video by sending a multipart file part to UploadPclVedioService.uploadPclVedio,
 * together with principalId, createTime, duration, filesize and timesign. The upload runs on the
 * IO scheduler. The UploadPclVedioResponse or the error is delivered to an OnUpVideoListener on
 * the Android main thread.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.responseBean.UploadPclVedioResponse;
import com.lordevik.base.services.UploadPclVedioService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class UpVideoModule {

    /**
     * Receives the upload outcome; only these two methods report back to the caller.
     */
    public interface OnUpVideoListener {
        void OnUpSuccess(UploadPclVedioResponse uploadPclVedioResponse);

        void OnUpFailure(Throwable e);
    }

    /**
     * The caller must wrap the file in a MultipartBody.Part first. The numbers and timesign are
     * forwarded to uploadPclVedio in the same order without any checks, so their units and meaning
     * rest with the caller and the service.
     */
    public void upVideo(MultipartBody.Part UploadFile, long principalId, long createTime, long duration, long filesize, String timesign, final OnUpVideoListener onUpVideoListener) {
        // Built from the form instance, as in TrusteeListModule, not the JSON one.
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        UploadPclVedioService uploadPclVedioService = retrofit.create(UploadPclVedioService.class);
        uploadPclVedioService.uploadPclVedio(UploadFile, principalId, createTime, duration, filesize, timesign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadPclVedioResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadPclVedioResponse value) {
                        onUpVideoListener.OnUpSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the upload, including those raised while sending the part,
                        // arrive here on the main thread.
                        onUpVideoListener.OnUpFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
