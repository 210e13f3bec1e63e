/*
 * Connects the add-role view that uploads two file parts to its module. The view calls the
 * presenter, the presenter forwards every argument and itself as the listener, and the listener
 * methods hand results back to the view. The view reference can be replaced with attachView or
 * cleared with detachView, and any result that arrives while it is null is dropped.
 */
package com.lordevik.admin.activity.addRoleCandidate.presenter;

import android.support.annotation.NonNull;

import com.lordevik.admin.activity.addRoleCandidate.contract.AddRoleCandidateContract;
import com.lordevik.admin.activity.addRoleCandidate.module.AddRoleCandidateModule;
import com.business.base.response.BaseResponse;

import okhttp3.MultipartBody;

/**
 * Description：添加角色自然人
 */
public class AddRoleCandidatePresenter implements AddRoleCandidateContract.Presenter,AddRoleCandidateModule.OnAddRoleCandidateListener{

    /**
     * Null after detachView; each callback checks it before use.
     */
    private AddRoleCandidateContract.View view;
    private AddRoleCandidateModule module;

    /**
     * The view is already set here, so attachView is not needed before the first request; one
     * module instance serves every request.
     */
    public AddRoleCandidatePresenter(AddRoleCandidateContract.View view) {
        this.view = view;
        module = new AddRoleCandidateModule();
    }

    @Override
    public void attachView(@NonNull AddRoleCandidateContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void addRoleCandidate(MultipartBody.Part file,
                                 MultipartBody.Part file2,
                                 long userId,
                                 long customerModelId,
                                 String role,
                                 String customerType,
                                 String identifyNo,
                                 String realName,
                                 String mobile) {
        // The nine arguments keep their order, and the presenter is added last as the listener
        // that receives the result.
        module.addRoleCandidate(file, file2, userId, customerModelId, role, customerType, identifyNo, realName, mobile, this);
    }

    @Override
    public void OnAddRoleCandidateSuccess(BaseResponse response) {
        // Stops a result that arrives after detachView from causing a NullPointerException.
        if (view != null) {
            view.addRoleCandidateSuccess(response);
        }
    }

    @Override
    public void OnAddRoleCandidateFailure(Throwable e) {
        // The same guard applies to failures, so an error after detach is silently discarded.
        if (view != null) {
            view.addRoleCandidateFailure(e);
        }
    }
}
