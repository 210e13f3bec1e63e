/*
 * Uploads identity details with three file parts as a form request and hands the response to a
 * listener. The request runs on RxJava's IO scheduler and the callbacks run on the Android main
 * thread. No state is kept between calls, and each call creates its own service proxy from the
 * form Retrofit instance.
 */
package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.responseBean.AddIdentityInfoResponse;
import com.lordevik.base.services.AddIdentityInfoService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class AddIdentityInfoModule {

    /**
     * Arguments reach the service in the same order as these parameters, after the three file
     * parts. Several of them are Strings, so a swapped pair would still compile and would send the
     * wrong field. Keep this order in step with the service declaration.
     */
    public void addIdentityInfo(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric, long uid, String name, String mobile, String gender, String birthday, String certAddress, int certType, String certNo, final OnAddIdentityInfoListener listener) {
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        AddIdentityInfoService service = retrofit.create(AddIdentityInfoService.class);
        service.addIdentityInfor(uploadFile1, uploadFile2, uploadBiometric, uid, name, mobile, gender, birthday, certAddress, certType, certNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddIdentityInfoResponse>() {

                    // The Disposable is not stored, so the upload cannot be cancelled from this
                    // class once it starts.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddIdentityInfoResponse response) {
                        // Delivered on the main thread because of observeOn above.
                        listener.OnAddIdentityInfoSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The single failure callback; after onError no further success call can
                        // follow, per the RxJava stream contract.
                        listener.OnAddIdentityInfoFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnAddIdentityInfoListener {
        void OnAddIdentityInfoSuccess(AddIdentityInfoResponse
                                              response);

        void OnAddIdentityInfoFailure(Throwable e);
    }
}
