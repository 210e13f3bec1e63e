/*
 * Declares the presenter and view pair for editing matter info. A ModifyMattersInfoRequest goes
 * out, and the view gets either a MattersInfoResponse or the error through its two callbacks.
 */
package com.business.activity.contractApply.contract;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.ModifyMattersInfoRequest;
import com.business.base.response.MattersInfoResponse;

public interface ModifyMattersInfoContract {
    interface Presenter extends BasePresenter<View> {
        void modifyMattersInfo(ModifyMattersInfoRequest modifyMattersInfoRequest);

    }

    interface View extends BaseView {

        void modifyMattersInfoSuccess(MattersInfoResponse response);
        void modifyMattersInfoFailure(Throwable error);

    }
}
