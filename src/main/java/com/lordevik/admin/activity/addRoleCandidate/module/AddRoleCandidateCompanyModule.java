/*
 * Sends the add-role request that takes a customer name through a Retrofit service built from the
 * form instance, and reports the outcome to a listener. Subscription runs on the RxJava IO
 * scheduler and results are observed on the Android main thread, so listener code may update views
 * directly. Each emitted response goes to the success callback and any error goes to the failure
 * callback.
 */
package com.lordevik.admin.activity.addRoleCandidate.module;

import com.lordevik.base.RetrofitInstance;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.AddRoleCandidateCompanyService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * Description：添加角色法人
 */
public class AddRoleCandidateCompanyModule {

    /**
     * The caller passes this callback in with each request; AddRoleCandidateCompanyPresenter
     * implements it.
     */
    public interface OnAddRoleCandidateCompanyListener {

        void OnAddRoleCandidateCompanySuccess(BaseResponse response);

        void OnAddRoleCandidateCompanyFailure(Throwable e);
    }

    public void addRoleCandidateCompany(String customerName, long userId, long customerModelId, String role, String customerType,
                                        final OnAddRoleCandidateCompanyListener listener) {

        // Uses the form-configured Retrofit instance, unlike ForensicInfoListModule, which uses
        // the JSON instance; a new service proxy is created on every call.
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        AddRoleCandidateCompanyService roleCandidateService = retrofit.create(AddRoleCandidateCompanyService.class);
        roleCandidateService.addRoleCandidateCompany(
                customerName, userId, customerModelId, role, customerType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    // The Disposable is not stored, so nothing in this class can cancel the
                    // request once it has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Each emitted response goes to the success callback on the main thread.
                    @Override
                    public void onNext(BaseResponse value) {
                        listener.OnAddRoleCandidateCompanySuccess(value);
                    }

                    // An error ends the stream, so no success callback follows it.
                    @Override
                    public void onError(Throwable e) {
                        listener.OnAddRoleCandidateCompanyFailure(e);
                    }

                    // If the stream completes without emitting anything, neither listener method
                    // is called.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
