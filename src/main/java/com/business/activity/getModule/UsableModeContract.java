/*
 * Defines the presenter/view contract for loading the usable model list: the presenter takes a
 * UsableModeRequest, and the view gets the response or the error.
 */
package com.business.activity.getModule;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.lordevik.base.requestBean.UsableModeRequest;
import com.business.base.response.UsableModeResponse;

public interface UsableModeContract {

    interface Presenter extends BasePresenter<View> {

        void getModule(UsableModeRequest mUsableModeRequest);
    }

    interface View extends BaseView {
        void getModule(UsableModeResponse mUsableModeResponse);

        void getModuleErro(Throwable throwable);
    }
}
