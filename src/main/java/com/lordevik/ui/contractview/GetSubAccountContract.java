/*
 * Requests sub-account info: getsubaccount sends a GetTietongSubAccountInfoRequest, and the view
 * gets the response or the error back.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.GetTietongSubAccountInfoRequest;
import com.lordevik.base.responseBean.GetTietongSubAccountInfoResponse;

public interface GetSubAccountContract {

    /**
     * Here the unqualified View is the nested interface declared below, not an Android view.
     */
    interface Presenter extends BasePresenter<View> {
        void getsubaccount(GetTietongSubAccountInfoRequest subAccountInfoRequest);
    }
    interface View extends BaseView {

        void getsubAccountSuccess(GetTietongSubAccountInfoResponse getTietongSubAccountInfoResponse);
        void getsubAccountFailure(Throwable e);
    }
}
