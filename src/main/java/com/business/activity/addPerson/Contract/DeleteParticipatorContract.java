/*
 * Declares the view and presenter roles for deleting a participator: the presenter sends a
 * DeleteParticipatorRequest and the view receives the BaseResponse or the error.
 */
package com.business.activity.addPerson.Contract;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.DeleteParticipatorRequest;
import com.business.base.response.BaseResponse;

public interface DeleteParticipatorContract {
    interface  View extends BaseView {
        void deleteParticitorSuccess(BaseResponse base);
        void deleteParticitorFailure(Throwable throwable);
    }

    interface  Presenter extends BasePresenter<View> {
        void deleteParticitor(DeleteParticipatorRequest deleteParticipatorRequest);
    }
}
