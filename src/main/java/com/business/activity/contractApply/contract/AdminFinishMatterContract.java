/*
 * Declares the presenter and view pair for the admin finish call. The presenter sends a
 * FinishMatterRequest, and the view receives either the FinishMatterResponse or the error.
 */
package com.business.activity.contractApply.contract;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.FinishMatterRequest;
import com.business.base.response.FinishMatterResponse;

public interface AdminFinishMatterContract {
    interface Presenter extends BasePresenter<View> {
        void adminFinishMatter(FinishMatterRequest finishMatterRequest);

    }

    interface View extends BaseView {

        void adminFinishMatterSuccess(FinishMatterResponse response);
        void adminFinishMatterFailure(Throwable error);

    }
}
