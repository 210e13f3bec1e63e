/*
 * Submits a car-loan application: apply sends a CarLoanApplyRequest, and the view receives the
 * CarLoanApplyResponse through contractApply or the error through applyFail.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.CarLoanApplyRequest;
import com.lordevik.base.responseBean.CarLoanApplyResponse;

public interface CarLoanApplyContract {
    //View中定义show方法，用于显示操作结果
    interface View extends BaseView {
        void contractApply(CarLoanApplyResponse carLoanApplyResponse);
        void applyFail(Throwable e);
    }


    interface Presenter extends BasePresenter<CarLoanApplyContract.View> {
        void apply(CarLoanApplyRequest carLoanApplyRequest);
    }
}
