/*
 * Submits a car-loan application through a CarLoanApplyModule and reports the response or the
 * error to a CarLoanApplyContract.View. apply forwards the request object as given, with the
 * presenter as listener. OnApplySuccess and OnApplyFailure deliver to the view only while one is
 * attached.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.CarLoanApplyRequest;
import com.lordevik.base.responseBean.CarLoanApplyResponse;
import com.lordevik.ui.contractview.CarLoanApplyContract;
import com.lordevik.ui.modle.CarLoanApplyModule;

public class CarLoanApplyPresenter implements CarLoanApplyContract.Presenter, CarLoanApplyModule.OnApplyListener {

    /**
     * detachView clears this field, so a result that arrives afterwards is dropped instead of
     * delivered.
     */
    private CarLoanApplyContract.View view;
    private CarLoanApplyModule module;

    public CarLoanApplyPresenter(CarLoanApplyContract.View view) {
        this.view = view;
        this.module = new CarLoanApplyModule();
    }

    @Override
    public void apply(CarLoanApplyRequest carLoanApplyRequest) {
        module.apply(carLoanApplyRequest, this);
    }

    @Override
    public void attachView(@NonNull CarLoanApplyContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void OnApplySuccess(CarLoanApplyResponse carLoanApplyResponse) {
        // A success reaches the view through its method named contractApply.
        if (view != null) view.contractApply(carLoanApplyResponse);
    }

    @Override
    public void OnApplyFailure(Throwable t) {
        if (view != null) view.applyFail(t);
    }
}
