/*
 * Declares the contract for adding a salesman. The presenter takes the person's fields, and the
 * view later receives either the server's response or the error that ended the request.
 */
package com.lordevik.notarization.personnelManagement.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.business.base.response.BaseResponse;

public interface AddSalesManContract {
    interface Presenter extends BasePresenter<View> {
        void addSalesMan(long uid, String user_name, String dept_name, String mobile, String username, String manager);
    }

    interface View extends BaseView {
        void showResult(BaseResponse baseResponse);
        void showFail(Throwable throwable);
    }
}
