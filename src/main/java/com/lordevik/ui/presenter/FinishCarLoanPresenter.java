/*
 * Submits a FinishCarLoanRequest through a FinishCarLoanModule and passes the
 * FinishCarLoanResponse or the error to a FinishCarLoanContract.View. The presenter is its own
 * module listener. submitSucess and submitFailure forward to the view while one is attached and do
 * nothing otherwise.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.FinishCarLoanRequest;
import com.lordevik.base.responseBean.FinishCarLoanResponse;
import com.lordevik.ui.contractview.FinishCarLoanContract;
import com.lordevik.ui.modle.FinishCarLoanModule;

public class FinishCarLoanPresenter implements FinishCarLoanContract.Presenter, FinishCarLoanModule.OnSubmitListener {

    private FinishCarLoanContract.View view;
    private FinishCarLoanModule module;

    public FinishCarLoanPresenter(FinishCarLoanContract.View view) {
        this.view = view;
        module = new FinishCarLoanModule();
    }

    @Override
    public void submit(FinishCarLoanRequest request) {
        module.submit(request, this);
    }

    @Override
    public void attachView(@NonNull FinishCarLoanContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * The listener method is spelled submitSucess while the view method is submitSuccess; each
     * must match its own interface as written.
     */
    @Override
    public void submitSucess(FinishCarLoanResponse finishCarLoanResponse) {
        if (view != null) view.submitSuccess(finishCarLoanResponse);
    }

    @Override
    public void submitFailure(Throwable t) {
        if (view != null) view.submitFailure(t);
    }
}
