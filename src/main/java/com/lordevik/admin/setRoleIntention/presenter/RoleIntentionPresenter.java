/*
 * Relays a role-intention request from the view to RoleIntentionModule, then passes the module's
 * success or failure callback back to whichever view is attached. On each request the presenter
 * hands itself to the module as listener. attachView and detachView replace the single view
 * reference that both callbacks read.
 */
package com.lordevik.admin.setRoleIntention.presenter;

import android.support.annotation.NonNull;

import com.lordevik.admin.setRoleIntention.contract.RoleIntentionContract;
import com.lordevik.admin.setRoleIntention.module.RoleIntentionModule;
import com.lordevik.base.requestBean.RoleIntentionRequest;
import com.business.base.response.BaseResponse;

/**
 * 设置角色意向 presenter
 */

public class RoleIntentionPresenter implements RoleIntentionContract.Presenter, RoleIntentionModule.OnSetRoleIntentionListener {

    /**
     * Set by the constructor and attachView, cleared by detachView. The callbacks copy it into a
     * local so the null check and the call use the same reference.
     */
    private RoleIntentionContract.View view;
    private RoleIntentionModule module;

    public RoleIntentionPresenter(RoleIntentionContract.View view) {
        this.view = view;
        module = new RoleIntentionModule();
    }

    @Override
    public void attachView(@NonNull RoleIntentionContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void setRoleIntention(RoleIntentionRequest request) {
        // Passing this as the listener means the result comes back through
        // OnSetRoleIntentionSuccess or OnSetRoleIntentionFailure below.
        module.setRoleIntention(request, this);
    }

    @Override
    public void OnSetRoleIntentionSuccess(BaseResponse response) {
        // A result that arrives after detachView finds a null view and is dropped.
        RoleIntentionContract.View current = view;
        if (current != null) {
            current.setRoleIntentionSuccess(response);
        }
    }

    @Override
    public void OnSetRoleIntentionFailure(Throwable e) {
        // Same guard as the success path, so a failure after detachView is dropped too.
        RoleIntentionContract.View current = view;
        if (current != null) {
            current.setRoleIntentionFailure(e);
        }
    }
}
