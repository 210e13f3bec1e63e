/*
 * Declares the presenter and view pair for the submit check. It reuses FinishMatterRequest as its
 * input, and the view gets either a SubmitCheckRespose or the error.
 */
package com.business.activity.contractApply.contract;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.FinishMatterRequest;
import com.business.base.response.SubmitCheckRespose;

public interface SubmitCheckContract {
    interface Presenter extends BasePresenter<View> {
        void submitCheck(FinishMatterRequest finishMatterRequest);
    }

    interface View extends BaseView {
        void showCheckResult(SubmitCheckRespose response);
        void showCheckFailure(Throwable error);
    }
}
