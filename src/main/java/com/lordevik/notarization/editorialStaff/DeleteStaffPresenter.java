/*
 * Passes delete requests from its view to DeleteStaffModule and sends the module's results back,
 * calling the view's deleteStaff on a response and deleteFail on an error. attachView can swap the
 * view and detachView can clear it, in which case a pending result is discarded.
 */
package com.lordevik.notarization.editorialStaff;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.StaffDetailRequest;
import com.business.base.response.BaseResponse;

public class DeleteStaffPresenter implements DeleteStaffContract.Persenter , DeleteStaffModule.OnDeteteStaffListener{
    private DeleteStaffContract.View view;
    private DeleteStaffModule module;
    public DeleteStaffPresenter(DeleteStaffContract.View view){
        this.view=view;
        module=new DeleteStaffModule();
    }
    @Override
    public void deleteStaff(StaffDetailRequest detailRequest) {
        module.deleteStaff(detailRequest,this);
    }

    @Override
    public void attachView(@NonNull DeleteStaffContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void OnSuccess(BaseResponse baseResponse) {
        // This is the view's result method, which shares its name with the request method above;
        // nothing is called when the view has been detached.
        if (view != null) view.deleteStaff(baseResponse);
    }

    @Override
    public void OnFailure(Throwable throwable) {
        if (view != null) view.deleteFail(throwable);
    }
}
