/*
 * Defines the view and presenter pair for a YTX call request: the presenter sends a
 * YTXCallRequest, and the view shows the YTXCallReponse or the failure.
 */
package com.business.activity.skipBusinessModule;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.YTXCallRequest;
import com.business.base.response.YTXCallReponse;

public interface YTXCallContract {
    interface View extends BaseView{
        void showYTXCallFailure(Throwable throwable);
        void showYTXCallSuccess(YTXCallReponse respose);
    }
    interface Presenter extends BasePresenter<View>{
        void getYTXCallContract(YTXCallRequest requestBean);
    }
}
