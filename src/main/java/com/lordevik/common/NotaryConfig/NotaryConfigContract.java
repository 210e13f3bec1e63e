/*
 * Defines the contract for loading notary configuration: the presenter takes a
 * NotaryConfigRequest, and the view is handed either the whole response or the error that ended
 * the request.
 */
package com.lordevik.common.NotaryConfig;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.NotaryConfigRequest;
import com.lordevik.base.responseBean.NotaryConfigResponse;

public interface NotaryConfigContract {
    interface View extends BaseView {
        void ShowNotaryConfig(NotaryConfigResponse notaryConfigs);
        void ShowNotaryError(Throwable throwable);
    }
    interface Presenter extends BasePresenter<NotaryConfigContract.View> {
        void getNotaryConfig(NotaryConfigRequest request);
    }
}
