/*
 * Forwards a car loan proof detail request to CarLoanProofDetailModule and passes the module's
 * reply to the view. The presenter is its own module listener. The view field is shared state:
 * attachView replaces it, detachView nulls it, and each callback does nothing while it is null.
 */
package com.lordevik.salesMan.bidManagement.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.CarLoanProofDetailRequest;
import com.lordevik.base.responseBean.BidDetailResponse;
import com.lordevik.salesMan.bidManagement.contract.CarLoanProofDetailContract;
import com.lordevik.salesMan.bidManagement.module.CarLoanProofDetailModule;

public class CarLoanProofDetailPresenter implements CarLoanProofDetailContract.Presenter,
        CarLoanProofDetailModule.OnCarLoanProofDetailListener{

    private CarLoanProofDetailContract.View view;
    private CarLoanProofDetailModule module;
    public CarLoanProofDetailPresenter(CarLoanProofDetailContract.View view){
        this.view=view;
        this.module=new CarLoanProofDetailModule();
    }
    @Override
    public void getProofDetail(CarLoanProofDetailRequest request) {
        // The presenter itself is the listener, so the reply comes back through OnSuccess or
        // OnFailure.
        module.getCarLoanProofDetail(request,this);
    }

    @Override
    public void attachView(@NonNull CarLoanProofDetailContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        this.view=null;
    }

    @Override
    public void OnSuccess(BidDetailResponse response) {
        if (view != null) view.showProofDetail(response);
    }

    @Override
    public void OnFailure(Throwable t) {
        if (view != null) view.fail(t);
    }
}
