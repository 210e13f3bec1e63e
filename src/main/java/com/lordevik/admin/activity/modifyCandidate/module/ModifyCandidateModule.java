/*
 * Sends the candidate update to the server and reports the outcome through
 * OnModifyCandidateListener. The request runs on the io scheduler and results are delivered on the
 * Android main thread, so the listener may touch views directly.
 */
package com.lordevik.admin.activity.modifyCandidate.module;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.ModifyCandidateRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.ModifyCandidateService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * Description：修改角色自然人 (admin/forensic/updateRoleCandidate)
 */
public class ModifyCandidateModule {

    public interface OnModifyCandidateListener {
        void OnModifyCandidateSuccess(BaseResponse response);

        void OnModifyCandidateFailure(Throwable e);
    }

    public void modifyCandidate(ModifyCandidateRequest request, final OnModifyCandidateListener listener) {
        // Uses the shared JSON Retrofit instance, whose base URL is APP_HOST as it was when that
        // instance was first built.
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        ModifyCandidateService service = retrofit.create(ModifyCandidateService.class);
        service.modifyCandidate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    // The Disposable is not kept, so the request runs to completion even if the
                    // caller goes away.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        listener.OnModifyCandidateSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors arrive here instead of onNext; the listener
                        // gets one of the two.
                        listener.OnModifyCandidateFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
