/*
 * Declares the delete-staff contract: the view gets the server response through deleteStaff or the
 * error through deleteFail, and the presenter's deleteStaff takes the StaffDetailRequest to send.
 */
package com.lordevik.notarization.editorialStaff;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.StaffDetailRequest;
import com.business.base.response.BaseResponse;

public interface DeleteStaffContract {
    interface View extends BaseView{
        /**
         * This has the same name as the presenter method, but on the view side it receives the
         * result rather than starting a request.
         */
        void deleteStaff(BaseResponse baseResponse);
        void deleteFail(Throwable throwable);
    }
    interface Persenter extends BasePresenter<View>{
        void deleteStaff(StaffDetailRequest detailRequest);
    }
}
