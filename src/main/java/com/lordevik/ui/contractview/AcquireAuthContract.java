/*
 * Fetches authorisation info: getAuthInfo takes an AcquireAuthResquest, and the view gets the
 * outcome through showAuthInfo on success or AcquireAuthFail with the error.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.AcquireAuthResquest;
import com.lordevik.base.responseBean.AcquireAuthResponse;

public interface AcquireAuthContract {
    //View中定义show方法，用于显示操作结果
    interface View extends BaseView {
        void showAuthInfo(AcquireAuthResponse acquireAuthResponse);

        void AcquireAuthFail(Throwable e);
    }
    /**
     * @description: 获取认证信息
     */


    interface Presenter extends BasePresenter<AcquireAuthContract.View> {
        /**
         * 获取授权信息
         *
         * @param request AcquireAuthRequest
         */
        void getAuthInfo(AcquireAuthResquest request);
    }
}
