/*
 * Sends one multipart upload per call through a Retrofit service and passes the outcome to a
 * listener. The request runs on an I/O thread and results arrive on the Android main thread, so
 * listener code may update views. A response goes to one listener method and an error to the
 * other. Subscription and completion events are ignored.
 */
package com.lordevik.notarization.accoutSaft.userInfor;

import com.lordevik.base.RetrofitInstance;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.UploadLogoService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class UploadLogoModule {

     /*
     * 上传头像
   */
    public void upLogo(MultipartBody.Part part,long uid, final OnUpLoadListener listener) {
        // A new service proxy is created on every call, from the form instance rather than the
        // JSON one.
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        UploadLogoService service = retrofit.create(UploadLogoService.class);
        service.upLogo(part,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    /**
                     * 监听后台写的数据
                     * @param response
                     */
                    @Override
                    public void onNext(BaseResponse response) {
                        // Hands each emitted BaseResponse over unchanged; deciding whether its
                        // contents mean success is left to the listener.
                        listener.OnUpLogoSuccess(response);
                    }

                    /**
                     * 错误
                     * @param e
                     */
                    @Override
                    public void onError(Throwable e) {
                        // Network and conversion failures end the stream here, so no onNext
                        // follows an error.
                        listener.OnUpLogoFailure(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }


    /**
     * 上传头像的接口
     */
    public interface OnUpLoadListener {
        void OnUpLogoSuccess(BaseResponse response); //成功

        void OnUpLogoFailure(Throwable throwable);  //失败
    }
}
