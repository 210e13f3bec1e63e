/*
 * Links the lender screen to LendersModule and registers itself as the module's listener, so each
 * reply returns through OnSuccess or OnFailure. The view is set in the constructor and can be
 * swapped or cleared, and a null view makes both callbacks do nothing.
 */
package com.lordevik.notarization.lenderManagement;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.LendersResponse;

/**
 * Passes requests to LendersModule and hands each result or error straight to the view, if one is attached.
 */
public class LendersPersenter implements LendersContract.Persenter, LendersModule.OnLendersListener {
    private LendersContract.View view;
    private LendersModule module;

    public LendersPersenter(LendersContract.View view) {
        this.view = view;
        // One module per presenter, so its pending-request cancelling covers every request this
        // screen makes.
        module = new LendersModule();
    }

    @Override
    public void getLenderList(long uid, String name, int page, int size) {
        module.getLenders(uid, name, page, size, this);
    }

    @Override
    public void attachView(@NonNull LendersContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Replies that arrive after this are dropped by the null checks in the callbacks.
        view = null;
    }

    @Override
    public void OnSuccess(LendersResponse lendersResponse) {
        if (view != null) {
            view.showLenderList(lendersResponse);
        }
    }

    @Override
    public void OnFailure(Throwable throwable) {
        if (view != null) {
            view.showFail(throwable);
        }
    }
}
