/*
 * Pairs the view callbacks for adding a lender with the presenter call that starts it;
 * AddLenderActivity and AddLenderPresenter implement the two sides.
 */
package com.lordevik.notarization.carLoan;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.business.base.response.BaseResponse;

public interface AddLenderContract  {
    interface View extends BaseView{
        void addLoanSuccess(BaseResponse baseResponse);
        void addFailure(Throwable throwable);

    }
    interface Presenter extends BasePresenter<View>{
        /**
         * id receives the stored uid and bankname the trimmed name typed on screen.
         */
        void addRequest(long id,String bankname);
    }
}
