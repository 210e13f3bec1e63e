/*
 * Fetches the principal list through PrincipalListModule and hands the PrincipalFull result to the
 * view's showPrincipalList. The contract method getClientDetail is what starts the fetch, by
 * calling the module's getPrincipalList. attachView and detachView manage the one view reference,
 * and OnSuccess delivers only while a view is attached.
 */
package com.lordevik.salesMan.bidManagement.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.PrincipalListRequest;
import com.lordevik.base.responseBean.PrincipalFull;
import com.lordevik.salesMan.bidManagement.contract.PrincipalListContract;
import com.lordevik.salesMan.bidManagement.module.PrincipalListModule;

public class PrincipalListPresenter implements PrincipalListContract.Presenter,
        PrincipalListModule.OnGetPrincipalListListener {
    private PrincipalListModule module;
    private PrincipalListContract.View view;
    public PrincipalListPresenter(PrincipalListContract.View view){
        this.view=view;
        this.module=new PrincipalListModule();
    }
    @Override
    public void getClientDetail(PrincipalListRequest request) {
        // Passes this presenter as the listener, so the list returns through OnSuccess.
        module.getPrincipalList(request,this);
    }

    @Override
    public void attachView(@NonNull PrincipalListContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        this.view=null;
    }

    @Override
    public void OnSuccess(PrincipalFull principalFull) {
        if (view != null) view.showPrincipalList(principalFull);
    }

    @Override
    public void OnFailure(Throwable t) {

    }
}
