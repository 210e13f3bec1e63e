/*
 * Sends a principal delete request to DeletePrincipalModule and routes the outcome to the view
 * through OnDeleteSuccess or OnDeleteFail. The view can be swapped with attachView or cleared with
 * detachView. Once it is cleared, a late reply is dropped instead of reaching a detached screen.
 */
package com.lordevik.salesMan.bidManagement.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.DeletePrincipalRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.salesMan.bidManagement.contract.DelPrincipalContract;
import com.lordevik.salesMan.bidManagement.module.DeletePrincipalModule;

public class DeletePrincipalPresenter implements DelPrincipalContract.Presenter,
        DeletePrincipalModule.OnDeleteListener {
    private DeletePrincipalModule module;
    private DelPrincipalContract.View view;
    public DeletePrincipalPresenter(DelPrincipalContract.View view){
        this.view=view;
        this.module=new DeletePrincipalModule();
    }
    @Override
    public void deletePrincipal(DeletePrincipalRequest request) {
        module.deletePrincipal(request,this);
    }

    @Override
    public void attachView(@NonNull DelPrincipalContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        this.view=null;
    }

    @Override
    public void OnDeleteSuccess(BaseResponse response) {
        // The null check covers replies that arrive after detachView has run.
        if (view != null) view.showDeleteResult(response);
    }

    @Override
    public void OnDeleteFail(Throwable t) {
        if (view != null) view.showDeleteFail(t);
    }
}
