/*
 * Declares the two sides of one add-role request that takes a customer name: the presenter starts
 * the request, and the view receives either the BaseResponse or the Throwable.
 */
package com.lordevik.admin.activity.addRoleCandidate.contract;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.business.base.response.BaseResponse;

/**
 * Description：添加角色法人
 */
public interface AddRoleCandidateCompanyContract {

    interface View extends BaseView {

        void addRoleCandidateCompanySuccess(BaseResponse response);

        void addRoleCandidateCompanyFailure(Throwable e);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The arguments are passed on unchanged, in this order, to AddRoleCandidateCompanyModule.
         */
        void addRoleCandidateCompany(String customerName, long userId, long customerModelId, String role, String customerType);
    }
}
