/*
 * Sits between a ModelRoleCandidateContract.View and ModelRoleCandidateModule, registering itself
 * as the module's listener so the candidate list or error travels from module to presenter to
 * view. The view is given in the constructor and can be replaced with attachView or cleared with
 * detachView at any time, since responses arrive asynchronously on the main thread.
 */
package com.business.activity.createBusiness.presenter;

import android.support.annotation.NonNull;

import com.business.activity.createBusiness.contract.ModelRoleCandidateContract;
import com.business.activity.createBusiness.module.ModelRoleCandidateModule;
import com.business.base.request.ModelRoleCandidateRequest;
import com.business.base.response.ModelRoleCandidateResponse;

public class ModelRoleCandidatePresenter implements ModelRoleCandidateContract.Presenter,ModelRoleCandidateModule.OnGetModelRoleCandidateListListener {
    private ModelRoleCandidateContract.View view;
    private ModelRoleCandidateModule module;

    public ModelRoleCandidatePresenter(ModelRoleCandidateContract.View view) {
        this.view = view;
        this.module = new ModelRoleCandidateModule();
    }

    @Override
    public void getModelRoleCandidateList(ModelRoleCandidateRequest modelRoleCandidateRequest) {
        // Passes this presenter as the listener, so the reply is routed to whatever view is
        // attached when it arrives, not when the request was made.
        module.getModelRoleCandidateList(modelRoleCandidateRequest,this);
    }

    @Override
    public void OnModelRoleCandidateSuccess(ModelRoleCandidateResponse modelRoleCandidateResponse) {
        // When the view is null, as after detachView, the response is discarded.
        if (view == null) {
            return;
        }
        view.getModelRoleCandidateListResult(modelRoleCandidateResponse);
    }

    @Override
    public void OnModelRoleCandidateFailure(Throwable error) {
        if (view == null) {
            return;
        }
        view.getModelRoleCandidateListFailure(error);
    }

    @Override
    public void attachView(@NonNull ModelRoleCandidateContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
