/*
 * Declares the presenter and view pair for finishing a matter. A FinishMatterRequest goes out, and
 * the view receives either a FinishMatterResponse or the error.
 */
package com.business.activity.contractApply.contract;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.FinishMatterRequest;
import com.business.base.response.FinishMatterResponse;

public interface FinishMatterContract {
    interface Presenter extends BasePresenter<View> {
        void finishMatter(FinishMatterRequest finishMatterRequest);

    }

    interface View extends BaseView {

        void finishMatterSuccess(FinishMatterResponse response);
        void finishMatterFailure(Throwable error);

    }
}
