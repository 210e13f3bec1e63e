/*
 * Declares the view and presenter for deleting a principal. The result comes back as a plain
 * BaseResponse, or as a throwable through showDeleteFail.
 */
package com.lordevik.salesMan.bidManagement.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.DeletePrincipalRequest;
import com.business.base.response.BaseResponse;

public interface DelPrincipalContract {
    //实现view
    interface View extends BaseView {
        void showDeleteResult(BaseResponse baseResponse);
        void showDeleteFail(Throwable throwable);
    }

    //被实现
    interface Presenter extends BasePresenter<View> {
        void deletePrincipal(DeletePrincipalRequest request);
    }
}
