package com.lordevik.admin.activity.moduleRole.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.RoleCandidateListRequest;
import com.lordevik.base.responseBean.RoleCandidateListResponse;

/**
 * Fetching the role candidate list: the presenter passes the response or the error on to View
 * unchanged.
 */
public interface RoleCandidateListContract {

    interface View extends BaseView {
        void getRoleCandidateListSuccess(RoleCandidateListResponse response);

        void getRoleCandidateListFailure(Throwable e);
    }

    interface Presenter extends BasePresenter<View> {
        void getRoleCandidateList(RoleCandidateListRequest request);
    }
}
