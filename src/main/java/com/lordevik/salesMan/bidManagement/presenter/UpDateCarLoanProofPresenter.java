/*
 * Sends a car loan proof update through UpDateCarLoanProofModule. It relays the
 * UpDateCarLoanProofResponse to the view's showUpDate, or the error to upFail. The presenter acts
 * as the module's listener. attachView and detachView replace or clear the shared view reference,
 * and each callback checks it for null first.
 */
package com.lordevik.salesMan.bidManagement.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.UpDateCarLoanProofRequest;
import com.lordevik.base.responseBean.UpDateCarLoanProofResponse;
import com.lordevik.salesMan.bidManagement.contract.UpDateCarLoanProofContract;
import com.lordevik.salesMan.bidManagement.module.UpDateCarLoanProofModule;

public class UpDateCarLoanProofPresenter implements UpDateCarLoanProofContract.Presenter ,
    UpDateCarLoanProofModule.OnUpDateCarLoanProofListener{

    private UpDateCarLoanProofContract.View view;
    private UpDateCarLoanProofModule module;

    public UpDateCarLoanProofPresenter(UpDateCarLoanProofContract.View view){
        this.view=view;
        this.module=new UpDateCarLoanProofModule();
    }
    @Override
    public void attachView(@NonNull UpDateCarLoanProofContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        this.view=null;
    }

    @Override
    public void upDateCarLoanProof(UpDateCarLoanProofRequest request) {
        // Replies come back to OnUpDateCarLoanProofSuccess or OnUpFail on this presenter.
        module.upDateCarLoanProof(request,this);
    }

    @Override
    public void OnUpDateCarLoanProofSuccess(UpDateCarLoanProofResponse response) {
        if (view != null) view.showUpDate(response);
    }

    @Override
    public void OnUpFail(Throwable t) {
        if (view != null) view.upFail(t);
    }
}
