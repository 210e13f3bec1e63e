/*
 * Declares the view and presenter for a car loan proof detail request. The view gets a
 * BidDetailResponse on success, or the throwable through fail.
 */
package com.lordevik.salesMan.bidManagement.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.CarLoanProofDetailRequest;
import com.lordevik.base.responseBean.BidDetailResponse;

public interface CarLoanProofDetailContract {
    //实现view
    interface View extends BaseView {
        void showProofDetail(BidDetailResponse detailResponse);
        void fail(Throwable throwable);
    }

    //被实现
    interface Presenter extends BasePresenter<View> {
        void getProofDetail(CarLoanProofDetailRequest request);
    }
}
