/*
 * Presenter for updating a participator without file parts. It sends a
 * ModifyParticipatorInfoRequest through ModifyParticipatorInfoModule. It uses the same View and
 * module listener as ModifyParticipatorInfoPresenter, so both report through the same view
 * callbacks. Callbacks reach the view only while one is attached.
 */
package com.business.activity.contractApply.presenter;

import android.support.annotation.NonNull;

import com.business.activity.contractApply.contract.ModifyParticipatorInfoContract;
import com.business.activity.contractApply.module.ModifyParticipatorInfoModule;
import com.business.base.request.ModifyParticipatorInfoRequest;
import com.business.base.response.BaseResponse;

public class ModifyParticipatorInfoNoFilePresenter implements ModifyParticipatorInfoContract.NoFilePresenter, ModifyParticipatorInfoModule.OnModifyParticipatorInfoListener {

    private ModifyParticipatorInfoContract.View view;
    private ModifyParticipatorInfoModule module;

    public ModifyParticipatorInfoNoFilePresenter(ModifyParticipatorInfoContract.View view) {
        this.view = view;
        // Creates its own module instance, separate from any other presenter.
        module = new ModifyParticipatorInfoModule();
    }



    @Override
    public void modifyParticipator(ModifyParticipatorInfoRequest request) {
        // Uses the module overload that takes a request object. This presenter is the listener for
        // the result.
        module.ModifyParticipatorInfo(request, this);
    }

    @Override
    public void OnModifyParticipatorInfoSuccess(BaseResponse response) {
        // A null view after detachView causes the response to be discarded.
        if (view != null) {
            view.modifyParticipatorInfoSuccess(response);
        }
    }

    @Override
    public void OnModifyParticipatorInfoFailure(Throwable throwable) {
        if (view != null) {
            view.modifyParticipatorInfoFailure(throwable);
        }
    }

    @Override
    public void attachView(@NonNull ModifyParticipatorInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
