/*
 * The result and the error of a deletion come back through deleteIntroduceVideoModuleSuccess and
 * deleteIntroduceVideoModuleFailure. The presenter implements both as the module's listener and
 * forwards them to the DeleteGetIntroduceVideoContract.View. A delete returns the same
 * IntroduceVideoResponse type that GIntroduceVideoPresenter receives for a fetch. The view
 * reference is the only state that changes, and detachView clears it.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.IntroduceVideoResponse;
import com.lordevik.ui.contractview.DeleteGetIntroduceVideoContract;
import com.lordevik.ui.modle.DeleteIntroduceVideoModule;

/**
 * Deletes an introduce video by uid through DeleteIntroduceVideoModule. The module's response or
 * error is passed to the view.
 */
public class DeleteGIntroduceVideoPresenter implements DeleteGetIntroduceVideoContract.Presenter, DeleteIntroduceVideoModule.deleteIntroduceVideoModuleListener {

    /**
     * Both callbacks read this field and skip delivery when it is null, so a delete that finishes
     * after detachView goes unreported.
     */
    private DeleteGetIntroduceVideoContract.View view;
    private DeleteIntroduceVideoModule module;

    public DeleteGIntroduceVideoPresenter(DeleteGetIntroduceVideoContract.View view) {
        this.view = view;
        // Built once in the constructor; each later delete reuses it.
        module = new DeleteIntroduceVideoModule();
    }

    @Override
    public void attachView(@NonNull DeleteGetIntroduceVideoContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void deleteintroduceVideoEvidence(long uid) {
        // uid goes through unchanged. The outcome comes back via deleteIntroduceVideoModuleSuccess
        // or deleteIntroduceVideoModuleFailure.
        module.DeleteintroduceVideoEvidence(uid, this);
    }

    @Override
    public void deleteIntroduceVideoModuleSuccess(IntroduceVideoResponse introduceVideoResponse) {
        // The module and view method names differ in case ("Delete" versus "delete", "Video"
        // versus "video"), so callers must use them exactly as they stand.
        if (view != null) view.deleteintroduceVideoSuccess(introduceVideoResponse);
    }

    @Override
    public void deleteIntroduceVideoModuleFailure(Throwable t) {
        if (view != null) view.deleteintroduceVideoFailure(t);
    }
}
