/*
 * Forwards staff-detail requests to StaffDetailModule and relays the module's success or failure
 * to the view. The presenter is itself the module's listener, so the view set in the constructor
 * or by attachView receives the result.
 */
package com.lordevik.notarization.editorialStaff;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.StaffDetailRequest;
import com.lordevik.base.responseBean.StaffResponse;

public class StaffPersenter implements StaffDetailContract.Persenter, StaffDetailModule.OnGetStaffListener {
    private StaffDetailContract.View view;
    private StaffDetailModule module;

    public StaffPersenter(StaffDetailContract.View view) {
        this.view = view;
        module = new StaffDetailModule();
    }

    @Override
    public void getStaff(StaffDetailRequest request) {
        module.getStaffDetail(request,this);
    }

    @Override
    public void attachView(@NonNull StaffDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void OnSuccess(StaffResponse staffResponse) {
        // After detachView the view is null, so a result that arrives late is dropped instead of
        // being delivered to a screen that is gone.
        if (view != null) {
            view.showDetail(staffResponse);
        }
    }

    @Override
    public void OnFailure(Throwable e) {
        if (view != null) {
            view.showFail(e);
        }
    }
}
