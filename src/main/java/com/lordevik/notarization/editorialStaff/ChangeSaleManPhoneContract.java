/*
 * Declares both sides of the phone change: the view receives the server response or the error, and
 * the presenter takes a ChangeSaleManPhoneRequest to send.
 */
package com.lordevik.notarization.editorialStaff;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.ChangeSaleManPhoneRequest;
import com.business.base.response.BaseResponse;

public interface ChangeSaleManPhoneContract {
    interface View extends BaseView{
        void showChangeResult(BaseResponse baseResponse);
        void showChangeFail(Throwable throwable);
    }
    interface Presenter extends BasePresenter<View>{
        /**
         * The activity builds the request from certNo, the new phone number and name.
         */
        void changePhone(ChangeSaleManPhoneRequest phoneRequest);
    }
}
