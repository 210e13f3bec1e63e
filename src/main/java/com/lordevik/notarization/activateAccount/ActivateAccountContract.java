/*
 * Declares the activate-account contract: a presenter that accepts an ActivateAccountRequest, and
 * a view that receives either the server BaseResponse or the Throwable from a failed call.
 */
package com.lordevik.notarization.activateAccount;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.ActivateAccountRequest;
import com.business.base.response.BaseResponse;

public interface ActivateAccountContract {

    interface Presenter extends BasePresenter<View> {
        void activateAccount(ActivateAccountRequest activateAccountRequest);
    }


    interface View  extends BaseView {
        void activateAccountSuccess(BaseResponse activateAccountResponse);

        void activateAccountFailure(java.lang.Throwable throwable);
    }
}
