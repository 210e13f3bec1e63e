/*
 * Sends the personal-details upload, three multipart file parts plus identity fields, through
 * UploadUserInfoService and reports the result to an OnUploadPersionInfoListener. The request runs
 * on an RxJava io thread and the listener is called on the Android main thread. Unlike the other
 * module listeners, this listener interface is public.
 */
package com.lordevik.notarization.persionRegister;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.responseBean.UserInfoReponse;
import com.lordevik.base.services.UploadUserInfoService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class UploadPersionInfoModule {

    public interface OnUploadPersionInfoListener{
        void OnUploadPersionInfoSuccess(UserInfoReponse response);

        void OnUploadPersionInfoFailure(Throwable throwable);
    }


    /**
     * All twelve values go to service.upload in the order they arrive; uid is a primitive long and
     * cannot be null, while certType is a boxed Integer that may be null.
     */
    public void uploadPersion(MultipartBody.Part upLoadFile1,
                              MultipartBody.Part upLoadFile2,
                              MultipartBody.Part upLoadFile3,
                              long uid,
                              String name,
                              String mobile,
                              String sex ,
                              String birthDay,
                              String certAddress,
                              Integer certType,
                              String certNumber,
                              String regNumber,
                              OnUploadPersionInfoListener listener){

        // The service is created on each call from RetrofitInstance.getJsonInstance(), so it uses
        // whatever converters and client that instance is configured with.
        Retrofit retrofit= RetrofitInstance.getJsonInstance();
        UploadUserInfoService service=retrofit.create(UploadUserInfoService.class);
        service.upload(
                upLoadFile1,
                upLoadFile2,
                upLoadFile3,
                uid,
                name,
                mobile,
                sex,
                birthDay,
                certAddress,
                certType,
                certNumber,
                regNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoReponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfoReponse value) {

                        // Each emitted UserInfoReponse goes straight to the listener on the main
                        // thread.
                        listener.OnUploadPersionInfoSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the upload, whether sending the parts or reading the
                        // reply, is passed on unchanged.
                        listener.OnUploadPersionInfoFailure(e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
