/*
 * Fetches the introduce video record for a uid through a GetIntroduceVideoModule and passes the
 * IntroduceVideoResponse or the error to a GetIntroduceVideoContract.View.
 * getintroduceVideoEvidence registers the presenter as listener for that request. The two module
 * callbacks forward to the view only if it is not null. attachView and detachView replace or clear
 * that view.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.IntroduceVideoResponse;
import com.lordevik.ui.contractview.GetIntroduceVideoContract;
import com.lordevik.ui.modle.GetIntroduceVideoModule;

public class GIntroduceVideoPresenter implements GetIntroduceVideoContract.Presenter, GetIntroduceVideoModule.getIntroduceVideoModuleListener {

    private GetIntroduceVideoContract.View view;
    private GetIntroduceVideoModule module;

    public GIntroduceVideoPresenter(GetIntroduceVideoContract.View view) {
        this.view = view;
        module = new GetIntroduceVideoModule();
    }

    @Override
    public void getintroduceVideoEvidence(long uid) {
        // uid is passed as given, with no check here for zero or negative values.
        module.getintroduceVideoEvidence(uid, this);
    }

    @Override
    public void getIntroduceVideoModuleSuccess(IntroduceVideoResponse introduceVideoResponse) {
        if (view != null) view.getintroduceVideoSuccess(introduceVideoResponse);
    }

    @Override
    public void getIntroduceVideoModuleFailure(Throwable t) {
        if (view != null) view.getintroduceVideoFailure(t);
    }

    @Override
    public void attachView(@NonNull GetIntroduceVideoContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
