/*
 * Sends the add-role request that uploads two multipart file parts with identity, name and mobile
 * fields through a Retrofit service built from the form instance, and reports the outcome to a
 * listener. Subscription runs on the RxJava IO scheduler and results are observed on the Android
 * main thread, so listener code may update views directly. Each emitted response goes to the
 * success callback and any error goes to the failure callback.
 */
package com.lordevik.admin.activity.addRoleCandidate.module;

import com.lordevik.base.RetrofitInstance;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.AddRoleCandidateService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

/**
 * Description：添加角色自然人
 */
public class AddRoleCandidateModule {

    /**
     * The caller passes this callback in with each request; AddRoleCandidatePresenter implements
     * it.
     */
    public interface OnAddRoleCandidateListener {

        void OnAddRoleCandidateSuccess(BaseResponse response);

        void OnAddRoleCandidateFailure(Throwable e);
    }

    /**
     * The file parts must already be built as MultipartBody.Part values; this method forwards them
     * without change.
     */
    public void addRoleCandidate(MultipartBody.Part file,
                                 MultipartBody.Part file2,
                                 long userId,
                                 long customerModelId,
                                 String role,
                                 String customerType,
                                 String identifyNo,
                                 String realName,
                                 String mobile,
                                 final OnAddRoleCandidateListener listener) {

        // Uses the form-configured Retrofit instance, and a new service proxy is created on every
        // call.
        Retrofit retrofit = RetrofitInstance.getFormInstance();
        AddRoleCandidateService roleCandidateService = retrofit.create(AddRoleCandidateService.class);
        // Arguments are passed to the service in the same order they are received, with the
        // listener left out.
        roleCandidateService.addRoleCandidate(
                file, file2, userId, customerModelId, role, customerType, identifyNo, realName, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    // The Disposable is not stored, so nothing in this class can cancel the upload
                    // once it has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        // Runs on the main thread because of the observeOn call above.
                        listener.OnAddRoleCandidateSuccess(value);
                    }

                    // An error ends the stream, so no success callback follows it.
                    @Override
                    public void onError(Throwable e) {
                        listener.OnAddRoleCandidateFailure(e);
                    }

                    // If the stream completes without emitting anything, neither listener method
                    // is called.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
