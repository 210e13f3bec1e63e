/*
 * Connects a DelRoleCandidateContract view to DelRoleCandidateModule: delRoleCandidate hands the
 * request to the module with this presenter as listener, and the module's callbacks are forwarded
 * to whatever view is attached when they arrive. detachView clears the view, so results arriving
 * afterwards are dropped instead of reaching a detached screen.
 */
package com.lordevik.admin.activity.moduleRole.presente;

import android.support.annotation.NonNull;

import com.lordevik.admin.activity.moduleRole.contract.DelRoleCandidateContract;
import com.lordevik.admin.activity.moduleRole.module.DelRoleCandidateModule;
import com.lordevik.base.requestBean.DelRoleCandidateRequest;
import com.business.base.response.BaseResponse;

public class DelRoleCandidatePresenter implements DelRoleCandidateContract.Presenter,
        DelRoleCandidateModule.OnDelRoleCandidateListener {

    private DelRoleCandidateContract.View view;
    private DelRoleCandidateModule module;

    /**
     * The view given here is attached at once, so attachView is only needed to re-attach after
     * detachView or to swap views.
     */
    public DelRoleCandidatePresenter(DelRoleCandidateContract.View view) {
        this.view = view;
        module = new DelRoleCandidateModule();
    }

    @Override
    public void attachView(@NonNull DelRoleCandidateContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void delRoleCandidate(DelRoleCandidateRequest request) {
        module.delRoleCandidate(request, this);
    }

    @Override
    public void OnDelRoleCandidateSuccess(BaseResponse response) {
        // A null view means detachView ran while the request was in flight; the result is
        // discarded.
        if (view == null) {
            return;
        }
        view.delRoleCandidateSuccess(response);
    }

    @Override
    public void OnDelRoleCandidateFailure(Throwable e) {
        if (view == null) {
            return;
        }
        view.delRoleCandidateFailure(e);
    }
}
