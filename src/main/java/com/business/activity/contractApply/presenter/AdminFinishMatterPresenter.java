/*
 * Connects an AdminFinishMatterContract view to AdminFinishMatterModule in a model-view-presenter
 * pattern. adminFinishMatter hands the request to the module with this presenter as listener. The
 * module's callbacks then forward the result to whichever view is attached at that moment.
 * detachView clears the view so that late callbacks are dropped.
 */
package com.business.activity.contractApply.presenter;

import android.support.annotation.NonNull;

import com.business.activity.contractApply.contract.AdminFinishMatterContract;
import com.business.activity.contractApply.module.AdminFinishMatterModule;
import com.business.base.request.FinishMatterRequest;
import com.business.base.response.FinishMatterResponse;

public class AdminFinishMatterPresenter implements AdminFinishMatterContract.Presenter, AdminFinishMatterModule.OnAdminFinishMatterListener {

    private AdminFinishMatterContract.View view;
    private AdminFinishMatterModule matterModule;

    public AdminFinishMatterPresenter(AdminFinishMatterContract.View view) {
        this.view = view;
        // One module is created per presenter and kept for its lifetime.
        matterModule = new AdminFinishMatterModule();
    }

    @Override
    public void adminFinishMatter(FinishMatterRequest request) {
        matterModule.adminFinishMatter(request, this);
    }

    @Override
    public void OnAdminFinishMatterSuccess(FinishMatterResponse response) {
        // The module cannot cancel its request, so a response may arrive after detachView. This
        // check discards that response.
        if (view == null) {
            return;
        }
        view.adminFinishMatterSuccess(response);
    }

    @Override
    public void OnAdminFinishMatterFailure(Throwable throwable) {
        if (view == null) {
            return;
        }
        view.adminFinishMatterFailure(throwable);
    }

    @Override
    public void attachView(@NonNull AdminFinishMatterContract.View view) {
        // Replaces any earlier view. Callbacks still pending go to this new one.
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
