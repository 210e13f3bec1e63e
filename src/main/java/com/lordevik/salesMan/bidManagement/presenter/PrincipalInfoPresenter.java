/*
 * Looks up one principal's details via PrincipalInfoModule and shows them, or the failure, on the
 * view. The presenter is the module's listener, so the module answers through OnCientSuccess or
 * OnClientFailure. The view field is swapped by attachView and cleared by detachView, and the
 * callbacks deliver nothing while it is null.
 */
package com.lordevik.salesMan.bidManagement.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.PrincipalInfoRequest;
import com.lordevik.base.responseBean.PrincipalInfoResponse;
import com.lordevik.salesMan.bidManagement.contract.PrincipalInfoContract;
import com.lordevik.salesMan.bidManagement.module.PrincipalInfoModule;

public class PrincipalInfoPresenter implements PrincipalInfoContract.Presenter ,
        PrincipalInfoModule.OnClientListener{
    private PrincipalInfoModule module;
    private PrincipalInfoContract.View view;
    public PrincipalInfoPresenter(PrincipalInfoContract.View view){
        this.view=view;
        this.module=new PrincipalInfoModule();
    }
    @Override
    public void getClientDetail(PrincipalInfoRequest request){
        module.getClientDetail(request,this);
    }
    @Override
    public void attachView(@NonNull PrincipalInfoContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        this.view=null;
    }
    @Override
    public void OnCientSuccess(PrincipalInfoResponse response){
        // Skips delivery when detachView has already cleared the view.
        if (view != null) view.showClientDetail(response);
    }
    @Override
    public void OnClientFailure(Throwable t){
        if (view != null) view.showClientDetailFail(t);
    }
}
