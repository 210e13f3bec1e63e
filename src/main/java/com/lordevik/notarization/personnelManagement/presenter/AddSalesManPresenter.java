/*
 * Connects the add-salesman view to AddSalesManModule. addSalesMan forwards the fields with the
 * presenter itself as listener, and the module's callbacks are routed to showResult or showFail.
 */
package com.lordevik.notarization.personnelManagement.presenter;

import android.support.annotation.NonNull;

import com.business.base.response.BaseResponse;
import com.lordevik.notarization.personnelManagement.contract.AddSalesManContract;
import com.lordevik.notarization.personnelManagement.module.AddSalesManModule;

public class AddSalesManPresenter implements AddSalesManContract.Presenter, AddSalesManModule.OnAddListener {
    private AddSalesManContract.View view;
    private AddSalesManModule module;

    /**
     * The view passed here is live at once, so addSalesMan can be called without calling
     * attachView first.
     */
    public AddSalesManPresenter(AddSalesManContract.View view) {
        this.view = view;
        module = new AddSalesManModule();
    }

    @Override
    public void addSalesMan(long uid, String user_name, String dept_name, String mobile, String username, String manager) {
        module.addSalesMan(uid, user_name, dept_name, mobile, username, manager, this);
    }

    @Override
    public void attachView(@NonNull AddSalesManContract.View view) {
        this.view = view;
    }

    /**
     * After detaching, OnSuccess and OnFailure drop results through their null checks instead of
     * calling a destroyed view.
     */
    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void OnSuccess(BaseResponse baseResponse) {
        if (view != null) view.showResult(baseResponse);
    }

    @Override
    public void OnFailure(Throwable t) {
        if (view != null) view.showFail(t);
    }
}
