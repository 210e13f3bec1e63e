/*
 * Defines the view and presenter pair for a VoIP call request: the presenter sends a
 * VoipCallRequestBean, and the view is told of the VoipCallReponse or the failure.
 */
package com.business.activity.skipBusinessModule;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.VoipCallReponse;
import com.business.base.request.VoipCallRequestBean;

public interface VoipCallContract {
    interface View extends BaseView{
        void showVoipCallFailure(Throwable throwable);
        void showVoipCallSuccess(VoipCallReponse respose);
    }
    interface Presenter extends BasePresenter<View>{
        void getVoipContract(VoipCallRequestBean requestBean);
    }
}
