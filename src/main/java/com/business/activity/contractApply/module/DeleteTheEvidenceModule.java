/*
 * Sends a DeleteTheEvidenceRequest and reports the BaseResponse or the error to a listener. Unlike
 * most modules here, it builds the service from the form Retrofit instance rather than the JSON
 * one. The request runs on the io scheduler, and both callbacks arrive on the Android main thread.
 */
package com.business.activity.contractApply.module;

import com.business.base.request.DeleteTheEvidenceRequest;
import com.business.base.response.BaseResponse;
import com.business.base.services.DeleteTheEvidenceService;
import com.lordevik.base.RetrofitInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class DeleteTheEvidenceModule {
    public interface OnDeleteTheEvidenceListener {
        void OnDeleteTheEvidenceSuccess(BaseResponse response);

        void OnDeleteTheEvidenceFailure(Throwable error);
    }

    /**
     * A new service proxy is created from the Retrofit instance on every call.
     */
    public void deleteEvidence(DeleteTheEvidenceRequest deleteTheEvidenceRequest, final DeleteTheEvidenceModule.OnDeleteTheEvidenceListener listener) {
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        DeleteTheEvidenceService service = retrofit.create(DeleteTheEvidenceService.class);
        service.deleteTheEvidence(deleteTheEvidenceRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    // The Disposable is dropped, so the request cannot be cancelled through this
                    // class.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        listener.OnDeleteTheEvidenceSuccess(value);
                    }

                    // RxJava calls onError at most once and then stops, so the failure callback
                    // fires at most once per call.
                    @Override
                    public void onError(Throwable e) {
                        listener.OnDeleteTheEvidenceFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
