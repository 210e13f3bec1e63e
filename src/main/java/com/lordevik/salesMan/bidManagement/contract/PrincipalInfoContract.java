/*
 * Declares the view and presenter for loading one principal's details. getClientDetail takes a
 * PrincipalInfoRequest, and the view gets a PrincipalInfoResponse or the failure throwable.
 */
package com.lordevik.salesMan.bidManagement.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.PrincipalInfoRequest;
import com.lordevik.base.responseBean.PrincipalInfoResponse;

public interface PrincipalInfoContract {
    //只实现view
    interface View extends BaseView {
        void showClientDetail(PrincipalInfoResponse clientDetailResponse);
        void showClientDetailFail(Throwable throwable);
    }
    //被实现
    interface Presenter extends BasePresenter<PrincipalInfoContract.View> {
        void getClientDetail(PrincipalInfoRequest request);

    }
}
