/*
 * Submits a ModifyMattersInfoRequest through the JSON Retrofit instance and passes the returned
 * MattersInfoResponse or the error to a listener. The call runs on the io scheduler, and its
 * callbacks arrive on the Android main thread.
 */
package com.business.activity.contractApply.module;

import com.business.base.request.ModifyMattersInfoRequest;
import com.business.base.response.MattersInfoResponse;
import com.business.base.services.ModifyMattersInfoService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ModifyMattersInfoModule {
    public interface OnModifyMattersInfoListener {
        void OnModifyMattersInfoSuccess(MattersInfoResponse response);

        void OnModifyMattersInfoFailure(Throwable error);
    }

    /**
     * The listener is captured by the anonymous Observer and called later, after this method has
     * already returned.
     */
    public void modifyMattersInfo(ModifyMattersInfoRequest modifyMattersInfoRequest, final OnModifyMattersInfoListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        ModifyMattersInfoService service = retrofit.create(ModifyMattersInfoService.class);
        service.modifyMattersInfo(modifyMattersInfoRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MattersInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Each emitted response goes straight to the success callback without any
                    // check of its contents.
                    @Override
                    public void onNext(MattersInfoResponse value) {
                        listener.OnModifyMattersInfoSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnModifyMattersInfoFailure(e);
                    }

                    // Nothing happens on completion; success is signalled only by onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
