/*
 * Declares the presenter and view pair for deleting evidence. The presenter sends a
 * DeleteTheEvidenceRequest, and the view receives either the BaseResponse or the error through its
 * two callbacks.
 */
package com.business.activity.contractApply.contract;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.DeleteTheEvidenceRequest;
import com.business.base.response.BaseResponse;

public interface DeleteTheEvidenceContract {
    interface Presenter extends BasePresenter<View> {
        void deleteTheEvidence(DeleteTheEvidenceRequest deleteTheEvidenceRequest);

    }

    interface View extends BaseView {

        void deleteTheEvidenceSuccesee(BaseResponse response);
        void deleteTheEvidenceFailure(Throwable error);

    }
}
