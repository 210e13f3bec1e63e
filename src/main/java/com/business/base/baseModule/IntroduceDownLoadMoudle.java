/*
 * Downloads a file from a caller-supplied URL through a Retrofit service and hands either the
 * response body or the error to a listener. The request runs on an RxJava IO thread, and both
 * listener callbacks arrive on the Android main thread, so the listener may update views directly.
 */
package com.business.base.baseModule;

import com.business.base.services.IntroduceDownLoadServices;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class IntroduceDownLoadMoudle {
    /**
     * Returns at once; the listener is called later. The listener is used without a null check, so
     * it must be non-null.
     */
    public void IntroduceDownLoadFile(String url, OnIntroduceDownloadfListener listener){
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        // The Retrofit instance comes from the shared RetrofitInstance factory, and a service
        // proxy is created on every call.
        IntroduceDownLoadServices downloadServices = retrofit.create(IntroduceDownLoadServices.class);
        downloadServices.downloadFileWithDynamicUrlAsync(url)
                .subscribeOn(Schedulers.io()) // 请求在IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread()) // 结果在Android主线程中展示
                .subscribe(new Observer<ResponseBody>() {
                    // The Disposable is not kept, so this class offers no way to cancel a running
                    // download.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        // Passes the body as it arrives. Reading and closing it is left entirely
                        // to the listener.
                        listener.OnIntroduceDownloadfSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error raised by the request stream reaches the listener here.
                        // onComplete adds nothing after a success.
                        listener.OnIntroduceDownloadfFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }




    /**
     * Callback pair for one download. Exactly one of the two is used for a stream that ends in a
     * single value or an error.
     */
    public interface OnIntroduceDownloadfListener{
        public void OnIntroduceDownloadfSuccess(ResponseBody Success);
        public void OnIntroduceDownloadfFailure(Throwable e);
    }
}
