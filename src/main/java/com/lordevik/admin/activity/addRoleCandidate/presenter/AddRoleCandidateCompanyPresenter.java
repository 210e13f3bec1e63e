/*
 * Connects the company add-role view to its module. The view calls the presenter, the presenter
 * passes itself to the module as the listener, and the listener methods hand results back to the
 * view. The view reference can be replaced with attachView or cleared with detachView, and any
 * result that arrives while it is null is dropped.
 */
package com.lordevik.admin.activity.addRoleCandidate.presenter;

import android.support.annotation.NonNull;

import com.lordevik.admin.activity.addRoleCandidate.contract.AddRoleCandidateCompanyContract;
import com.lordevik.admin.activity.addRoleCandidate.module.AddRoleCandidateCompanyModule;
import com.business.base.response.BaseResponse;

/**
 * Description：添加角色法人
 */
public class AddRoleCandidateCompanyPresenter implements AddRoleCandidateCompanyContract.Presenter,AddRoleCandidateCompanyModule.OnAddRoleCandidateCompanyListener{

    /**
     * Null after detachView; each callback checks it before use.
     */
    private AddRoleCandidateCompanyContract.View view;
    private AddRoleCandidateCompanyModule module;

    /**
     * The view is already set here, so attachView is not needed before the first request; one
     * module instance serves every request.
     */
    public AddRoleCandidateCompanyPresenter(AddRoleCandidateCompanyContract.View view) {
        this.view = view;
        module = new AddRoleCandidateCompanyModule();
    }

    @Override
    public void attachView(@NonNull AddRoleCandidateCompanyContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void addRoleCandidateCompany(String customerName, long userId, long customerModelId, String role, String customerType) {
        // Passing this routes the module's callback back to this presenter.
        module.addRoleCandidateCompany(customerName, userId, customerModelId, role, customerType, this);
    }

    @Override
    public void OnAddRoleCandidateCompanySuccess(BaseResponse response) {
        // Stops a result that arrives after detachView from causing a NullPointerException.
        if (view != null) {
            view.addRoleCandidateCompanySuccess(response);
        }
    }

    @Override
    public void OnAddRoleCandidateCompanyFailure(Throwable e) {
        // The same guard applies to failures, so an error after detach is silently discarded.
        if (view != null) {
            view.addRoleCandidateCompanyFailure(e);
        }
    }
}
