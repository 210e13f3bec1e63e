/*
 * Connects a DeleteParticipatorContract view to DeleteParticipatorModule: deleteParticitor
 * forwards the request with the presenter as listener, and the module's success or failure
 * callback is relayed to the attached view. The view reference is shared between attachView,
 * detachView and the callbacks, and while it is null results are dropped.
 */
package com.business.activity.addPerson.presenter;

import android.support.annotation.NonNull;

import com.business.activity.addPerson.Contract.DeleteParticipatorContract;
import com.business.activity.addPerson.module.DeleteParticipatorModule;
import com.business.base.request.DeleteParticipatorRequest;
import com.business.base.response.BaseResponse;

public class DeleteParticipatorPresenter implements DeleteParticipatorContract.Presenter, DeleteParticipatorModule.OnDeleteParticipatorListener {

    private DeleteParticipatorContract.View view;
    private DeleteParticipatorModule module;

    public DeleteParticipatorPresenter(DeleteParticipatorContract.View view) {
        this.view = view;
        module = new DeleteParticipatorModule();
    }

    @Override
    public void OnDeleteParticipatorSuccess(BaseResponse response) {
        if (view != null) {
            view.deleteParticitorSuccess(response);
        }
    }

    @Override
    public void OnDeleteParticipatorFailure(Throwable throwable) {
        if (view != null) {
            view.deleteParticitorFailure(throwable);
        }
    }

    @Override
    public void attachView(@NonNull DeleteParticipatorContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void deleteParticitor(DeleteParticipatorRequest request) {
        // The module calls back on the main thread, so the relayed view methods run there as well.
        module.deleteParticipator(request, this);
    }
}
