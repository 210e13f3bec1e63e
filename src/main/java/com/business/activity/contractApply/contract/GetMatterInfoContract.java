/*
 * Declares the presenter and view pair for loading matter info. A GetMatterInfoRequest goes out,
 * and the view gets either a MattersInfoResponse or the error.
 */
package com.business.activity.contractApply.contract;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.GetMatterInfoRequest;
import com.business.base.response.MattersInfoResponse;

public interface GetMatterInfoContract {
    interface Presenter extends BasePresenter<View> {
        void getMatterInfo(GetMatterInfoRequest getMatterInfoRequest);

    }

    interface View extends BaseView {

        void getMatterInfoResult(MattersInfoResponse mattersInfo);
        void getMatterInfoError(Throwable error);

    }
}
