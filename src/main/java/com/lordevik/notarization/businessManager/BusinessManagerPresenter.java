/*
 * Relays business-list requests from the view to BusinessListModule, registering itself as the
 * module's callback, and forwards each success or failure to the attached view. The view passed to
 * the constructor is attached immediately, and detachView sets it to null.
 */
package com.lordevik.notarization.businessManager;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.BusinessManagerRequest;
import com.lordevik.base.responseBean.BusinessManagerResponse;

public class BusinessManagerPresenter implements BusinessManagerContract.Presenter, BusinessListModule.GetBusinessManager {

    private BusinessManagerContract.View view;
    private BusinessListModule module;

    public BusinessManagerPresenter(BusinessManagerContract.View view) {
        this.view = view;
        module = new BusinessListModule();
    }

    @Override
    public void BusManagerRequest(BusinessManagerRequest request) {
        module.getBusiness(request, this);
    }

    @Override
    public void attachView(@NonNull BusinessManagerContract.View view) {
        this.view = view;

    }

    @Override
    public void detachView() {
        this.view = null;
    }


    @Override
    public void OnSuccess(BusinessManagerResponse businessManagerResponse) {
        // Results that arrive after detachView are dropped, since the screen may already be gone.
        if (view != null) view.GetBusManagerList(businessManagerResponse);
    }

    @Override
    public void OnFailure(Throwable t) {
        if (view != null) view.showFail(t);
    }
}
