/*
 * Presenter that links a notarial configuration view to NotarialConfigModule: it starts lookups
 * with itself as the listener and hands the results to the current view. attachView and detachView
 * replace or clear the view without affecting requests that are already running.
 */
package com.lordevik.config.NotarialInfo;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.NotarialResponse;

public class NotarialConfigPresenter implements NotarialConfigContract.Presenter, NotarialConfigModule.OnNotarilConfigListener {

    private NotarialConfigContract.View view;
    private NotarialConfigModule module;

    public NotarialConfigPresenter(NotarialConfigContract.View view) {
        this.view = view;
        module = new NotarialConfigModule();
    }

    @Override
    public void attachView(@NonNull NotarialConfigContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void getNotarilConfig(String notary_code) {
        module.getNotarilConfig(notary_code, this);
    }

    @Override
    public void OnNotarilConfigSuccess(NotarialResponse notarialResponse) {
        // A null view, whether left by detachView or passed to the constructor, causes the result
        // to be dropped without notice.
        if (view != null) {
            view.getNotarialSuccess(notarialResponse);
        }
    }

    @Override
    public void OnNotarilConfigFailure(Throwable throwable) {
        if (view != null) {
            view.getNotarialFailure(throwable);
        }
    }
}
