/*
 * Fetches a file's size record through a Retrofit service and hands the outcome to a listener.
 * Each call builds the service from the form Retrofit instance, runs the request on the IO
 * scheduler and delivers success or error on the Android main thread, so listener code may update
 * UI directly.
 */
package com.business.upLoad;

import com.business.base.response.FileResult;
import com.business.base.services.GetFileSizeService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 文件大小Module类
 */

public class GetFileSizeModule {

    public void getFileSize(
            String filePath,
            final OnGetFileSizeListener onGetUploadFileSizeListener) {

        Retrofit retrofit = RetrofitInstance.getFormInstance();

        GetFileSizeService getUploadFileSizeService =
                retrofit.create(GetFileSizeService.class);

        Observable<FileResult> observable =
                getUploadFileSizeService.getFileSize(filePath);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FileResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FileResult uploadFileSize) {
                        // Each emitted FileResult goes to the listener unchanged; no check or
                        // conversion happens here.
                        onGetUploadFileSizeListener.OnGetFileSizeSuccess(uploadFileSize);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and HTTP failures reach the listener as the raw Throwable, and
                        // turning them into text is left to the receiver.
                        onGetUploadFileSizeListener.OnGetFileSizeFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //请求接口回调
    public interface OnGetFileSizeListener {
        //请求成功
        void OnGetFileSizeSuccess(FileResult uploadFileSize);

        //请求失败
        void OnGetFileSizeFailure(Throwable e);
    }
}
