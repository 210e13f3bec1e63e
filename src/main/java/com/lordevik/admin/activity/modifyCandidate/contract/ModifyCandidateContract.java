/*
 * Declares the view and presenter roles for modifying a role candidate: the presenter takes a
 * ModifyCandidateRequest, and the view receives either the server's BaseResponse or the error that
 * ended the request.
 */
package com.lordevik.admin.activity.modifyCandidate.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.ModifyCandidateRequest;
import com.business.base.response.BaseResponse;

/**
 * Description：修改角色自然人
 */
public interface ModifyCandidateContract {
    interface View extends BaseView {
        void modifyCandidateSuccess(BaseResponse response);

        void modifyCandidateFailure(Throwable e);
    }

    interface Presenter extends BasePresenter<View> {
        void modifyCandidate(ModifyCandidateRequest request);
    }
}
