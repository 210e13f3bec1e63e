/*
 * Requests sub-account information through a GetSubAccountModule and passes the
 * GetTietongSubAccountInfoResponse or the error to a GetSubAccountContract.View. The presenter
 * implements the module's OnaccountListener, so each request's result returns through
 * OnaccountSuccess or OnaccountFailure. The view reference is the only state that changes. The
 * constructor or attachView sets it, detachView clears it, and each delivery checks it for null
 * first.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.GetTietongSubAccountInfoRequest;
import com.lordevik.base.responseBean.GetTietongSubAccountInfoResponse;
import com.lordevik.ui.contractview.GetSubAccountContract;
import com.lordevik.ui.modle.GetSubAccountModule;

public class GetSubAccountPresenter implements GetSubAccountContract.Presenter, GetSubAccountModule.OnaccountListener {
    private GetSubAccountContract.View view;
    private GetSubAccountModule module;

    public GetSubAccountPresenter(GetSubAccountContract.View view) {
        this.view = view;
        module = new GetSubAccountModule();
    }

    @Override
    public void getsubaccount(GetTietongSubAccountInfoRequest getTietongSubAccountInfoRequestt) {
        // The module's entry point is getSubAccount, which takes the sub-account request and this as
        // listener.
        module.getSubAccount(getTietongSubAccountInfoRequestt, this);
    }

    @Override
    public void attachView(@NonNull GetSubAccountContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void OnaccountSuccess(GetTietongSubAccountInfoResponse response) {
        // The response is handed to getsubAccountSuccess as received, without inspection.
        if (view != null) view.getsubAccountSuccess(response);
    }

    @Override
    public void OnaccountFailure(Throwable t) {
        if (view != null) view.getsubAccountFailure(t);
    }
}
