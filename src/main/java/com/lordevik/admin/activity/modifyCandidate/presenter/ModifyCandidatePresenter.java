/*
 * Bridges the modify-candidate view and ModifyCandidateModule. modifyCandidate hands the request
 * to the module with this presenter as the listener. The module's callbacks are forwarded to the
 * view only while one is attached.
 */
package com.lordevik.admin.activity.modifyCandidate.presenter;

import android.support.annotation.NonNull;

import com.lordevik.admin.activity.modifyCandidate.contract.ModifyCandidateContract;
import com.lordevik.admin.activity.modifyCandidate.module.ModifyCandidateModule;
import com.lordevik.base.requestBean.ModifyCandidateRequest;
import com.business.base.response.BaseResponse;

/**
 * Description：修改角色自然人
 */
public class ModifyCandidatePresenter implements ModifyCandidateContract.Presenter,
        ModifyCandidateModule.OnModifyCandidateListener {

    private ModifyCandidateContract.View view;
    private ModifyCandidateModule module;

    /**
     * The view given here counts as attached; attachView can replace it later.
     */
    public ModifyCandidatePresenter(ModifyCandidateContract.View view) {
        this.view = view;
        module = new ModifyCandidateModule();
    }

    @Override
    public void attachView(@NonNull ModifyCandidateContract.View view) {
        this.view = view;
    }

    /**
     * After detachView, results from a request still in flight are dropped by the null checks
     * below.
     */
    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void modifyCandidate(ModifyCandidateRequest request) {
        module.modifyCandidate(request, this);
    }

    @Override
    public void OnModifyCandidateSuccess(BaseResponse response) {
        if (view == null) {
            return;
        }
        view.modifyCandidateSuccess(response);
    }

    @Override
    public void OnModifyCandidateFailure(Throwable e) {
        if (view == null) {
            return;
        }
        view.modifyCandidateFailure(e);
    }
}
