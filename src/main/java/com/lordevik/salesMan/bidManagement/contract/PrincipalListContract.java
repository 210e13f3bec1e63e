/*
 * Declares the view and presenter for the principal list. The view has only a success method, so a
 * failed request has no way to reach it through this contract.
 */
package com.lordevik.salesMan.bidManagement.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.PrincipalListRequest;
import com.lordevik.base.responseBean.PrincipalFull;

public interface PrincipalListContract {
    //实现view
    interface View extends BaseView {
        void showPrincipalList(PrincipalFull principalFull);
    }

    //被实现
    interface Presenter extends BasePresenter<PrincipalListContract.View> {
        void getClientDetail(PrincipalListRequest request);
    }
}
