/*
 * Defines the view and presenter pair for sending a location for an evidenceId: the presenter
 * starts the request, and the view receives either the response or the error.
 */
package com.business.activity.skipBusinessModule;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.response.SetMattersLocationReponse;

public interface SetMattersLocationContract {
    interface View extends BaseView {
        void setLocationSuccess(SetMattersLocationReponse locationReponse);
        void setLocationError(Throwable e);
    }

    interface Presenter extends BasePresenter<View> {
        void setlocation(long evidenceId, double longitude, double latitude, String detailAddress);
    }
}
