/*
 * Pairs the delete-candidate action with its outcome: the presenter takes a
 * DelRoleCandidateRequest, and the view later receives either the BaseResponse or the Throwable
 * that ended the call.
 */
package com.lordevik.admin.activity.moduleRole.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.DelRoleCandidateRequest;
import com.business.base.response.BaseResponse;

public interface DelRoleCandidateContract {
    interface View extends BaseView {
        void delRoleCandidateSuccess(BaseResponse response);

        void delRoleCandidateFailure(Throwable e);
    }

    interface Presenter extends BasePresenter<View> {
        void delRoleCandidate(DelRoleCandidateRequest request);
    }
}
