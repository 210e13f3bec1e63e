package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.IntroduceVideoResponse;
import com.lordevik.ui.contractview.DeleteGetIntroduceVideoContract;
import com.lordevik.ui.modle.DeleteIntroduceVideoModule;

/**
 * Deletes an introduce video by pid through DeleteIntroduceVideoModule. The module's response or
 * error is passed to the view.
 */
public class DeleteGIntroduceVideoPresenter implements DeleteGetIntroduceVideoContract.Presenter, DeleteIntroduceVideoModule.deleteIntroduceVideoModuleListener {

    private DeleteGetIntroduceVideoContract.View view;
    private DeleteIntroduceVideoModule module;

    public DeleteGIntroduceVideoPresenter(DeleteGetIntroduceVideoContract.View view) {
        this.view = view;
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
    public void deleteintroduceVideoEvidence(long pid) {
        // pid goes through unchanged. The outcome comes back via deleteIntroduceVideoModuleSuccess
        // or deleteIntroduceVideoModuleFailure.
        module.DeleteintroduceVideoEvidence(pid, this);
    }

    @Override
    public void deleteIntroduceVideoModuleSuccess(IntroduceVideoResponse introduceVideoResponse) {
        if (view != null) view.deleteintroduceVideoSuccess(introduceVideoResponse);
    }

    @Override
    public void deleteIntroduceVideoModuleFailure(Throwable t) {
        if (view != null) view.deleteintroduceVideoFailure(t);
    }
}
