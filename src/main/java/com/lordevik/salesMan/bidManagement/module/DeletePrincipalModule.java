/*
 * Sends a delete-principal request and reports the plain BaseResponse or the error to an
 * OnDeleteListener. Unlike the list and detail calls, it builds the service from getFormInstance.
 * The work runs on the io scheduler, and the callbacks run on the Android main thread.
 */
package com.lordevik.salesMan.bidManagement.module;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.DeletePrincipalRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.DeletePrincipalService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class DeletePrincipalModule {
    /**
     * Returns at once. The listener must be non-null, because both callbacks call it.
     */
    public void deletePrincipal(DeletePrincipalRequest request, OnDeleteListener listener) {
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        DeletePrincipalService service = retrofit.create(DeletePrincipalService.class);
        service.delPrincipal(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    // The Disposable is dropped, so the delete cannot be cancelled from here once
                    // it is sent.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        listener.OnDeleteSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnDeleteFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The success callback gets the raw BaseResponse, and any check of its contents is left to the
     * listener.
     */
    public interface OnDeleteListener {
        void OnDeleteSuccess(BaseResponse baseResponse);
        void OnDeleteFail(Throwable throwable);
    }
}
