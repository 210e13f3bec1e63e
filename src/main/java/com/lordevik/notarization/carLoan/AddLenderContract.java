package com.lordevik.notarization.carLoan;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.responseBean.BaseResponse;

public interface AddLenderContract  {
    interface View extends BaseView{
        void addLoanSuccess(BaseResponse baseResponse);
        void addFailure(Throwable throwable);

    }
    interface Presenter extends BasePresenter<View>{
        void addRequest(long id,String bankname);
    }
}
