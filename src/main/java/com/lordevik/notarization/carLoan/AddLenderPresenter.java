/*
 * Connects AddLenderActivity with AddLenderModule. addRequest hands the request to the module with
 * this presenter as listener, and the module's callbacks are passed on to the current view.
 * attachView replaces the view and detachView clears it, after which results are dropped.
 */
package com.lordevik.notarization.carLoan;

import android.support.annotation.NonNull;

import com.business.base.response.BaseResponse;

public class AddLenderPresenter implements AddLenderContract.Presenter ,AddLenderModule.OnAddLoanListener{
    private AddLenderContract.View view;
    private AddLenderModule module;
    public AddLenderPresenter(AddLenderContract.View view){
        this.view=view;
        module=new AddLenderModule();
    }

    @Override
    public void addRequest(long id, String bankName) {
        module.addLoad(id,bankName,this);
    }

    @Override
    public void attachView(@NonNull AddLenderContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void OnSuccess(BaseResponse baseResponse) {
        // The null check keeps a late response from reaching a view that was detached while the
        // request was running.
        if (view != null) view.addLoanSuccess(baseResponse);
    }

    @Override
    public void OnFailure(Throwable throwable) {
        if (view != null) view.addFailure(throwable);
    }
}
