/*
 * Defines the roles for fetching model role candidates: the presenter takes a
 * ModelRoleCandidateRequest, and the view receives either the ModelRoleCandidateResponse or the
 * Throwable that ended the request.
 */
package com.business.activity.createBusiness.contract;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.ModelRoleCandidateRequest;
import com.business.base.response.ModelRoleCandidateResponse;

public interface ModelRoleCandidateContract {

    interface View extends BaseView{
     void getModelRoleCandidateListResult(ModelRoleCandidateResponse  modelRoleCandidateResponse);
        void getModelRoleCandidateListFailure(Throwable error);

    }

    interface Presenter extends BasePresenter<ModelRoleCandidateContract.View>{

        void getModelRoleCandidateList(ModelRoleCandidateRequest modelRoleCandidateRequest);

    }
}
