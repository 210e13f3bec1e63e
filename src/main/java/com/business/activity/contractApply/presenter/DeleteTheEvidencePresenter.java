/*
 * Passes evidence-delete requests from a DeleteTheEvidenceContract view to DeleteTheEvidenceModule
 * and returns the outcome to the view. The presenter registers itself as the module listener. Both
 * callbacks skip the view once detachView has set it to null, so a reply that arrives after the
 * screen is gone is ignored.
 */
package com.business.activity.contractApply.presenter;

import android.support.annotation.NonNull;

import com.business.activity.contractApply.contract.DeleteTheEvidenceContract;
import com.business.activity.contractApply.module.DeleteTheEvidenceModule;
import com.business.base.request.DeleteTheEvidenceRequest;
import com.business.base.response.BaseResponse;

public class DeleteTheEvidencePresenter implements DeleteTheEvidenceContract.Presenter, DeleteTheEvidenceModule.OnDeleteTheEvidenceListener{

    private DeleteTheEvidenceContract.View view;
    private DeleteTheEvidenceModule module;

    public DeleteTheEvidencePresenter(DeleteTheEvidenceContract.View view) {
        this.view = view;
        module = new DeleteTheEvidenceModule();
    }


    @Override
    public void attachView(@NonNull DeleteTheEvidenceContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void deleteTheEvidence(DeleteTheEvidenceRequest request) {
        // The module method is deleteEvidence, and this presenter is passed as its listener.
        module.deleteEvidence(request, this);
    }

    @Override
    public void OnDeleteTheEvidenceSuccess(BaseResponse response) {
        // A null view means the presenter was detached, and the response is silently dropped.
        if (view != null) {
            view.deleteTheEvidenceSuccesee(response);
        }
    }

    @Override
    public void OnDeleteTheEvidenceFailure(Throwable throwable) {
        if (view != null) {
            view.deleteTheEvidenceFailure(throwable);
        }
    }
}
