/*
 * Defines the presenter/view contract for fetching a model's detail: the presenter takes a
 * ModelInfoRequest, and the view gets the response or the error.
 */
package com.business.activity.getModule;

import com.business.base.BasePresenter;
import com.business.base.BaseView;
import com.business.base.request.ModelInfoRequest;
import com.lordevik.base.responseBean.ModeInfoRespose;

public interface ModeInfoContract {

    interface Presenter extends BasePresenter<View> {

        void getModeDetail(ModelInfoRequest mModelInfoRequest);
    }

    interface View extends BaseView {
        void getModeDetailSuccess(ModeInfoRespose mModeInfoRespose);

        void getModeDetailErro(Throwable throwable);
    }
}
