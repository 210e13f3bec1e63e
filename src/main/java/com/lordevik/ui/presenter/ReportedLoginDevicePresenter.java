/*
 * Reports a login device through ReportedLoginDeviceModule, with this presenter registered as the
 * module's listener for that call. The outcome comes back as a BaseResponse or a Throwable. It is
 * forwarded to OnReportedDeviceSuccess or OnReportedDeviceFailure on the attached view.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.ReportedRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.ui.contractview.ReportedLoginDeviceContract;
import com.lordevik.ui.modle.ReportedLoginDeviceModule;

public class ReportedLoginDevicePresenter implements ReportedLoginDeviceContract.Presenter,
        ReportedLoginDeviceModule.OnReportedDeviceListener {
    private ReportedLoginDeviceContract.View view;
    private ReportedLoginDeviceModule module;

    public ReportedLoginDevicePresenter(ReportedLoginDeviceContract.View view) {
        this.view = view;
        module = new ReportedLoginDeviceModule();
    }

    @Override
    public void attachView(@NonNull ReportedLoginDeviceContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * The request is passed through unchanged. The contract calls this method reportedDevice,
     * while the module method is reportDevice.
     */
    @Override
    public void reportedDevice(ReportedRequest reportedRequest) {
        module.reportDevice(reportedRequest,this);
    }

    @Override
    public void OnReportDeviceSuccess(BaseResponse response) {
        if (view != null) view.OnReportedDeviceSuccess(response);
    }

    @Override
    public void OnReportDeviceFailure(Throwable throwable) {
        if (view != null) view.OnReportedDeviceFailure(throwable);
    }
}
