package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.services.DownLoadServices;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

//!: 下载企业证书文件(完整地址, 替换 base url)
public class ComCertModule {
    public interface OnDownLoadListener {
        void OnDownLoadSuccess(ResponseBody responseBody);

        void OnDownLoadFailure(Throwable t);
    }

    public void downLoad(String url, final OnDownLoadListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        DownLoadServices services = retrofit.create(DownLoadServices.class);
        services.downloadFileWithDynamicUrlAsync(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        listener.OnDownLoadSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnDownLoadFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
