/*
 * Fetches matter information through GetMatterInfoModule and gives the result to a
 * GetMatterInfoContract view. getMatterInfo starts the request with this presenter as listener.
 * The two callbacks forward the response or error only while a view is attached.
 */
package com.business.activity.contractApply.presenter;

import android.support.annotation.NonNull;

import com.business.activity.contractApply.contract.GetMatterInfoContract;
import com.business.activity.contractApply.module.GetMatterInfoModule;
import com.business.base.request.GetMatterInfoRequest;
import com.business.base.response.MattersInfoResponse;

public class GetMatterPresenter implements GetMatterInfoModule.OnGetMatterInfoListener, GetMatterInfoContract.Presenter {

    private GetMatterInfoContract.View view;
    private GetMatterInfoModule module;

    public GetMatterPresenter(GetMatterInfoContract.View view) {
        this.view = view;
        module = new GetMatterInfoModule();
    }

    @Override
    public void getMatterInfo(GetMatterInfoRequest request) {
        // Asynchronous. The result comes back later through the listener callbacks below.
        module.getMatterInfo(request, this);
    }

    @Override
    public void OnGetMatterInfoSuccess(MattersInfoResponse response) {
        // After detachView the view is null, and the response is discarded.
        if (view != null) view.getMatterInfoResult(response);
    }

    @Override
    public void OnGetMatterInfoFailure(Throwable throwable) {
        if (view != null) view.getMatterInfoError(throwable);
    }

    @Override
    public void attachView(@NonNull GetMatterInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
