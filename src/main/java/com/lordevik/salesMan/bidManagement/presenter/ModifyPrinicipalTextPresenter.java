/*
 * Submits a principal edit without file parts, packed into one PrincipalNoFile request, through
 * the ModifyPrincipalModule overload that accepts it. It reports back through the same View
 * callbacks that ModifyPrincipalPresenter uses. The view reference is replaced by attachView,
 * nulled by detachView, and checked before each callback.
 */
package com.lordevik.salesMan.bidManagement.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.PrincipalNoFile;
import com.lordevik.base.responseBean.PrincipalInfoResponse;
import com.lordevik.salesMan.bidManagement.contract.ModifyPrincipalContract;
import com.lordevik.salesMan.bidManagement.module.ModifyPrincipalModule;

public class ModifyPrinicipalTextPresenter implements ModifyPrincipalContract.TextPresenter ,ModifyPrincipalModule.OnModifyPrincipalListener {
    private ModifyPrincipalContract.View view;
    private ModifyPrincipalModule module;

    public ModifyPrinicipalTextPresenter(ModifyPrincipalContract.View view){
        this.view=view;
        this.module=new ModifyPrincipalModule();
    }
    @Override
    public void attachView(@NonNull ModifyPrincipalContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        this.view=null;
    }

    @Override
    public void modify(PrincipalNoFile request) {
        // This resolves to the single-request overload of ModifyPrincipal, and the result still
        // arrives via OnModifyPrincipalSuccess or OnModifyPrincipalFail.
        module.ModifyPrincipal(request,this);
    }

    @Override
    public void OnModifyPrincipalSuccess(PrincipalInfoResponse response) {
        if (view != null) view.modifyPrincipal(response);
    }

    @Override
    public void OnModifyPrincipalFail(Throwable t) {
        if (view != null) view.modifyPrincipalFail(t);
    }
}
