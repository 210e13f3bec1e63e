/*
 * Connects a RoleCandidateListContract view to RoleCandidateListModule: getRoleCandidateList
 * passes the request to the module with this presenter as listener, and each module callback is
 * forwarded to the currently attached view. Calling detachView sets the view to null, so a
 * response that arrives after the screen goes away is silently dropped.
 */
package com.lordevik.admin.activity.moduleRole.presente;

import android.support.annotation.NonNull;

import com.lordevik.admin.activity.moduleRole.contract.RoleCandidateListContract;
import com.lordevik.admin.activity.moduleRole.module.RoleCandidateListModule;
import com.lordevik.base.requestBean.RoleCandidateListRequest;
import com.lordevik.base.responseBean.RoleCandidateListResponse;

public class RoleCandidateListPresenter implements RoleCandidateListContract.Presenter,
        RoleCandidateListModule.OnRoleCandidateListListener {
    private RoleCandidateListContract.View view;
    private RoleCandidateListModule module;

    /**
     * The constructor attaches the view immediately, so attachView matters only after a detachView
     * or to switch views.
     */
    public RoleCandidateListPresenter(RoleCandidateListContract.View view) {
        this.view = view;
        module = new RoleCandidateListModule();
    }

    @Override
    public void attachView(@NonNull RoleCandidateListContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void getRoleCandidateList(RoleCandidateListRequest request) {
        module.getRoleCandidateList(request, this);
    }

    @Override
    public void OnRoleCandidateListSuccess(RoleCandidateListResponse response) {
        // The view is null only after detachView; the response is then ignored rather than
        // delivered.
        if (view == null) {
            return;
        }
        view.getRoleCandidateListSuccess(response);
    }

    @Override
    public void OnRoleCandidateListFailure(Throwable e) {
        if (view == null) {
            return;
        }
        view.getRoleCandidateListFailure(e);
    }
}
