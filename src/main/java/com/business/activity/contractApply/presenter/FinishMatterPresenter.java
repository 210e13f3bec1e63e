/*
 * Links a FinishMatterContract view to FinishMatterModule. finishMatter hands the request to the
 * module with this presenter as listener. The module's callbacks forward success or failure to the
 * current view. A view cleared by detachView stops delivery, and attachView can supply a new one.
 */
package com.business.activity.contractApply.presenter;

import android.support.annotation.NonNull;

import com.business.activity.contractApply.contract.FinishMatterContract;
import com.business.activity.contractApply.module.FinishMatterModule;
import com.business.base.request.FinishMatterRequest;
import com.business.base.response.FinishMatterResponse;

public class FinishMatterPresenter implements FinishMatterContract.Presenter, FinishMatterModule.OnFinishMatterListener {

    private FinishMatterContract.View view;
    private FinishMatterModule module;

    public FinishMatterPresenter(FinishMatterContract.View view) {
        this.view = view;
        module = new FinishMatterModule();
    }

    @Override
    public void finishMatter(FinishMatterRequest request) {
        // Returns at once. The result arrives later through FinishMatterOnSuccess or
        // FinishMatterOnFailure.
        module.finishMatter(request, this);
    }

    @Override
    public void FinishMatterOnSuccess(FinishMatterResponse response) {
        // Skips delivery after detachView, since the module request is not cancelled.
        if (view != null) {
            view.finishMatterSuccess(response);
        }

    }

    @Override
    public void FinishMatterOnFailure(Throwable throwable) {
        if (view != null) {
            view.finishMatterFailure(throwable);
        }
    }

    @Override
    public void attachView(@NonNull FinishMatterContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
