/*
 * Declares the contract between the business-person modification screen and its presenter: the
 * view asks the presenter to send a request and receives the result through a success or a failure
 * callback.
 */
package com.lordevik.notarization.editorialStaff.modifyBusiMan;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.ModifyBusiManRequest;
import com.business.base.response.BaseResponse;

public interface ModifyBusiManContract {

    interface Presenter extends BasePresenter<ModifyBusiManContract.View>{

        void modifyBusiMan(ModifyBusiManRequest request);

    }

    interface View extends BaseView {

        void OnModifyBusimanSuccess(BaseResponse baseResponse);


        void OnModifyBusimanFailure(Throwable throwable);

    }

}
