/*
 * Submits the finishing step of a car loan: submit takes a FinishCarLoanRequest, and the result
 * reaches the view through submitSuccess or submitFailure.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.FinishCarLoanRequest;
import com.lordevik.base.responseBean.FinishCarLoanResponse;

public interface FinishCarLoanContract {
    //View中定义show方法，用于显示操作结果
    interface View extends BaseView {
        void submitSuccess(FinishCarLoanResponse finishCarLoanResponse);

        void submitFailure(Throwable e);
    }
    interface Presenter extends BasePresenter<FinishCarLoanContract.View> {
        void submit(FinishCarLoanRequest request);
    }
}
