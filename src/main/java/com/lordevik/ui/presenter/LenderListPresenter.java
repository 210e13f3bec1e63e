/*
 * Requests one page of lenders for a uid and loanerId through a LenderListModule and passes the
 * LendersResponse or the error to a LenderListContract.View. getLenderList forwards page and size
 * unchanged, with the presenter as listener. The callbacks deliver only while a view is attached.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.responseBean.LendersResponse;
import com.lordevik.ui.contractview.LenderListContract;
import com.lordevik.ui.modle.LenderListModule;

public class LenderListPresenter implements LenderListContract.Presenter, LenderListModule.OnGetLenderListListener {
    private LenderListContract.View view;
    private LenderListModule module;

    public LenderListPresenter(LenderListContract.View view) {
        this.view = view;
        this.module = new LenderListModule();
    }

    @Override
    public void getLenderList(long uid, String loanerId, int page, int size) {
        // page and size are not range-checked here, so a zero or negative size reaches the module
        // as given.
        module.getLenderList(uid, loanerId, page, size, this);
    }

    @Override
    public void attachView(@NonNull LenderListContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void OnLenderListSuccess(LendersResponse lendersResponse) {
        if (view != null) view.showLenderList(lendersResponse);
    }

    @Override
    public void OnLenderListFailure(Throwable t) {
        if (view != null) view.getLenderListFail(t);
    }
}
