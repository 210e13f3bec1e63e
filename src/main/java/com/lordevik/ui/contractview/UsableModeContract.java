/*
 * Fetches the usable modules from a UsableModeRequest; the view gets a UsableModeResponse through
 * getModule or the error through getModuleErro.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.UsableModeRequest;
import com.lordevik.base.responseBean.UsableModeResponse;

public interface UsableModeContract {

    interface Presenter extends BasePresenter<UsableModeContract.View> {
        void getModule(UsableModeRequest usableModeRequest);
    }
    interface View extends BaseView {

        /**
         * This has the same name as Presenter.getModule and is told apart only by its parameter
         * type.
         */
        void getModule(UsableModeResponse usableModeResponse);
        void getModuleErro(Throwable e);
    }
}
