/*
 * Defines the two roles for creating a matter: a presenter that sends a CreateMattersRequest, and
 * a view that is told either the resulting MattersResponse or the error.
 */
package com.business.activity.createBusiness.contract;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.CreateMattersRequest;
import com.business.base.response.MattersResponse;

public interface CreateMatterContract {

    interface View extends BaseView{
     void createMatterSuccess(MattersResponse  mattersResponse);
     void createMatterFailure(Throwable error);

    }

    interface Presenter extends BasePresenter<CreateMatterContract.View>{

        void createMatter(CreateMattersRequest createMatterRequest);

    }
}
