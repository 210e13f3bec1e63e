/*
 * Declares the business-list contract: the presenter accepts a BusinessManagerRequest, and the
 * view receives either a BusinessManagerResponse page or the Throwable from a failed request.
 */
package com.lordevik.notarization.businessManager;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.BusinessManagerRequest;
import com.lordevik.base.responseBean.BusinessManagerResponse;

public interface BusinessManagerContract {
    interface Presenter extends BasePresenter<View> {

        void BusManagerRequest(BusinessManagerRequest request);


    }

    interface View extends BaseView {


        void GetBusManagerList(BusinessManagerResponse businessManagerResponse);

        void showFail(Throwable t);
    }
}
