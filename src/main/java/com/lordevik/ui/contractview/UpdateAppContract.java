package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.responseBean.UpdateAPPResponse;

/**
 * Description: 更新APP
 */
public interface UpdateAppContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * appVersion and appCategory are passed as given. The answer arrives in getUpdateAppSuccess or
         * getUpdateAppFailure.
         */
        void getUpdateApp(String appVersion,String appCategory);
    }
    interface View extends BaseView {

        void getUpdateAppSuccess(UpdateAPPResponse updateAPPResponse);
        void getUpdateAppFailure(Throwable e);
    }
}
