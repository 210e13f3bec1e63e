/*
 * Declares the view and presenter for updating a car loan proof. upDateCarLoanProof sends the
 * request, and the view receives the response through showUpDate or the throwable through upFail.
 */
package com.lordevik.salesMan.bidManagement.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.UpDateCarLoanProofRequest;
import com.lordevik.base.responseBean.UpDateCarLoanProofResponse;

public interface UpDateCarLoanProofContract {
    //实现view
    interface View extends BaseView {
        void showUpDate(UpDateCarLoanProofResponse carLoanProofresponse);
        void upFail(Throwable throwable);
    }

    //被实现
    interface Presenter extends BasePresenter<View> {
        void upDateCarLoanProof(UpDateCarLoanProofRequest request);
    }
}
