/*
 * Declares the two sides of the car loan proof list screen. The view receives either the parsed
 * list response or the throwable, and the presenter starts the request.
 */
package com.lordevik.salesMan.bidManagement;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.CarLoanProofRequest;
import com.lordevik.base.responseBean.CarLoanProofListResponse;

public interface CarLoanProofListContract {
    //view才被实现
    interface View extends BaseView{
        void showFail(Throwable throwable);

        void showCarLoanProofList(CarLoanProofListResponse carLoanProofFull);
    }

    //Presenter被实现
    interface Presenter extends BasePresenter<CarLoanProofListContract.View>{
        void getCarLoanProofList(CarLoanProofRequest carLoanProofRequest);
    }
}
