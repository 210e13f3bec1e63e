/*
 * Marks messages as read through setRead with a MsgReadRequest, and the view gets the BaseResponse
 * through showRead.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.MsgReadRequest;
import com.business.base.response.BaseResponse;

public interface MsgReadContract {
    interface Presenter extends BasePresenter<MsgReadContract.View> {
        void setRead(MsgReadRequest msgReadRequest);
    }

    /**
     * Only a result callback is declared here, so a failure callback cannot be routed through this
     * contract.
     */
    interface View extends BaseView {
        void showRead(BaseResponse baseResponse);

    }
}
