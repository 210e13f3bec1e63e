package com.business.activity.evidence;

import com.business.base.services.DownLoadServices;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;

/**
 * Downloads one evidence file by its id, for a business (matter) evidence or a participator
 * evidence. The body is streamed: the listener gets it unread and reads it itself, off the main
 * thread.
 */
public class DownLoadMoudle {

    //下载业务证据文件
    public void businessDownLoadFile(Long id, final OnDownloadfListener listener) {
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        DownLoadServices service = retrofit.create(DownLoadServices.class);
        subscribe(service.businessDownLoad(id), listener);
    }

    //下载当事人证据文件
    public void participatorDownLoadFile(Long id, final OnDownloadfListener listener) {
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        DownLoadServices service = retrofit.create(DownLoadServices.class);
        subscribe(service.participatorDownLoad(id), listener);
    }

    private void subscribe(Observable<ResponseBody> observable, final OnDownloadfListener listener) {
        // The call runs on the io scheduler and the result arrives on the main thread, like the
        // other modules.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                listener.OnDownloadfSuccess(responseBody);
            }

            @Override
            public void onError(Throwable e) {
                listener.OnDownloadfFailure(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface OnDownloadfListener {
        void OnDownloadfSuccess(ResponseBody body);

        void OnDownloadfFailure(Throwable throwable);
    }
}
