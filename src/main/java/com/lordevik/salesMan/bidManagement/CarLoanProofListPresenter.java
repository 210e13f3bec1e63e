/*
 * Links a View to CarLoanProofListModule. getCarLoanProofList hands the request to the module with
 * this presenter as the listener. The result goes to whichever view is attached when the callback
 * arrives, and that view may be swapped or cleared between the request and the reply.
 */
package com.lordevik.salesMan.bidManagement;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.CarLoanProofRequest;
import com.lordevik.base.responseBean.CarLoanProofListResponse;

public class CarLoanProofListPresenter implements CarLoanProofListContract.Presenter, CarLoanProofListModule.OnCarLoanProofListener {

    private CarLoanProofListContract.View view;
    private CarLoanProofListModule module;

    public CarLoanProofListPresenter(CarLoanProofListContract.View view) {
        this.view = view;
        module = new CarLoanProofListModule();
    }

    @Override
    public void getCarLoanProofList(CarLoanProofRequest carLoanProofRequest) {
        module.getCarLoanProofList(carLoanProofRequest, this);
    }

    @Override
    public void attachView(@NonNull CarLoanProofListContract.View carLoanProofFullView) {
        view = carLoanProofFullView;
    }

    @Override
    public void detachView() {
        view = null;
    }


    /**
     * The view is null after detachView, so a late reply is dropped instead of reaching a view
     * that is gone. OnFailure keeps the same guard.
     */
    @Override
    public void OnSuccess(CarLoanProofListResponse carLoanProofFull) {
        if (view != null) view.showCarLoanProofList(carLoanProofFull);
    }

    @Override
    public void OnFailure(Throwable e) {
        if (view != null) view.showFail(e);
    }
}
