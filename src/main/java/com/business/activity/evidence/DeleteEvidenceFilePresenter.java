/*
 * Connects the delete view to DeleteEvidenceFileModule. deleteFile hands the request to the module
 * with this presenter as the listener, and the module's callbacks are passed on to whichever view
 * is attached at that moment.
 */
package com.business.activity.evidence;

import android.support.annotation.NonNull;

import com.business.base.request.DeleteEvidenceRequest;
import com.business.base.response.DeleteEvidenceResponse;

/**
 * 自立取证的presenter层
 */

public class DeleteEvidenceFilePresenter implements DeleteEvidenceFileContract.Presenter, DeleteEvidenceFileModule.OnDeleteFileListener {

    private DeleteEvidenceFileContract.View view;
    private DeleteEvidenceFileModule module;

    public DeleteEvidenceFilePresenter(DeleteEvidenceFileContract.View view) {
        this.view = view;
        module = new DeleteEvidenceFileModule();
    }

    @Override
    public void deleteFile(DeleteEvidenceRequest request) {
        module.deletefile(request, this);
    }

    @Override
    public void attachView(@NonNull DeleteEvidenceFileContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void OnDeleteFileSuccess(DeleteEvidenceResponse response) {
        // Once detachView has cleared the view, a late response or error is dropped instead of
        // reaching a closed screen.
        if (view != null) {
            view.deleteFilefSuccess(response);
        }
    }

    @Override
    public void OnDeleteFileFailure(Throwable throwable) {
        if (view != null) {
            view.deleteFileFailure(throwable);
        }
    }
}
