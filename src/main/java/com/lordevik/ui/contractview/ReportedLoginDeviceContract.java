/*
 * Reports the device in use at login through reportedDevice, and the view gets a BaseResponse
 * through OnReportedDeviceSuccess or the error through OnReportedDeviceFailure.
 */
package com.lordevik.ui.contractview;

import com.lordevik.base.BasePresenter;
import com.lordevik.base.BaseView;
import com.lordevik.base.requestBean.ReportedRequest;
import com.business.base.response.BaseResponse;

/**
 * Description:上报登录设备
 */
public interface ReportedLoginDeviceContract {

    interface Presenter extends BasePresenter<ReportedLoginDeviceContract.View> {
        void reportedDevice(ReportedRequest reportedRequest);
    }

    interface View extends BaseView  {
        void OnReportedDeviceSuccess(BaseResponse response);
        void OnReportedDeviceFailure(Throwable e);
    }
}
