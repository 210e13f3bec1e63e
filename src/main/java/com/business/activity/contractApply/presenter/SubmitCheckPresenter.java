/*
 * Submits a FinishMatterRequest for checking through SubmitCheckModule and shows the result on a
 * SubmitCheckContract view. submitCheck passes the request to the module with this presenter as
 * listener. The two callbacks deliver the check result or the error while a view is attached.
 */
package com.business.activity.contractApply.presenter;

import android.support.annotation.NonNull;

import com.business.activity.contractApply.contract.SubmitCheckContract;
import com.business.activity.contractApply.module.SubmitCheckModule;
import com.business.base.request.FinishMatterRequest;
import com.business.base.response.SubmitCheckRespose;

public class SubmitCheckPresenter implements SubmitCheckModule.OnSubmitCheckListener ,SubmitCheckContract.Presenter {

    private SubmitCheckContract.View view;
    private SubmitCheckModule module;

    public SubmitCheckPresenter(SubmitCheckContract.View view) {
        this.view = view;
        module = new SubmitCheckModule();
    }

    @Override
    public void attachView(@NonNull SubmitCheckContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void submitCheck(FinishMatterRequest request) {
        // Reuses FinishMatterRequest as the payload. The reply arrives later through
        // OnSubmitCheckSuccess or OnSubmitCheckFailure.
        module.submitCheck(request, this);
    }

    @Override
    public void OnSubmitCheckSuccess(SubmitCheckRespose respose) {
        // Drops the result when the view was detached before the reply came back.
        if (view != null) {
            view.showCheckResult(respose);
        }
    }

    @Override
    public void OnSubmitCheckFailure(Throwable throwable) {
        if (view != null) {
            view.showCheckFailure(throwable);
        }
    }


}
