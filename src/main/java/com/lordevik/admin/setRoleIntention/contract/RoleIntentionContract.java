/*
 * Pairs setting a user's role intention with its outcome: the presenter takes a
 * RoleIntentionRequest, and the view later receives either the BaseResponse or the Throwable that
 * ended the call.
 */
package com.lordevik.admin.setRoleIntention.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.RoleIntentionRequest;
import com.business.base.response.BaseResponse;

public interface RoleIntentionContract {
    interface View extends BaseView {
        void setRoleIntentionSuccess(BaseResponse response);

        void setRoleIntentionFailure(Throwable e);
    }

    interface Presenter extends BasePresenter<View> {
        void setRoleIntention(RoleIntentionRequest request);
    }
}
