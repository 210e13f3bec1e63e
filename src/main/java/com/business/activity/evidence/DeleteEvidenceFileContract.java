/*
 * Defines the presenter that issues an evidence-file delete request and the view callbacks that
 * receive its response or its error.
 */
package com.business.activity.evidence;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.DeleteEvidenceRequest;
import com.business.base.response.DeleteEvidenceResponse;

public interface DeleteEvidenceFileContract {
    interface Presenter extends BasePresenter<View> {
        void deleteFile(DeleteEvidenceRequest request);
    }
    interface View extends BaseView {
        void deleteFilefSuccess(DeleteEvidenceResponse response);
        void deleteFileFailure(Throwable throwable);
    }
}
