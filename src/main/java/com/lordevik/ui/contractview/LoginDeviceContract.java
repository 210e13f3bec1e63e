/*
 * Sends login-device info for a user, wrapped in a UIDRequest; the view gets a LoginDeviceResponse
 * through sendDeviceSuccess or the error through sendDeviceFailure.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.UIDRequest;
import com.lordevik.base.responseBean.LoginDeviceResponse;

/**
 * Description:
 * <p>
 * 发送登录设备信息的请求
 */

public interface LoginDeviceContract {
    //View中定义show方法，用于显示操作结果
    interface View extends BaseView {
        void sendDeviceSuccess(LoginDeviceResponse obj);

        void sendDeviceFailure(Throwable e);
    }

    interface Presenter extends BasePresenter<LoginDeviceContract.View> {
        void sendDevice(UIDRequest uidRequest);
    }
}
