/*
 * Fetches usable modes through UsableModeModule and hands the result to getModule, or the error to
 * getModuleErro, on the attached view. The presenter registers itself as the listener on each
 * getModule call.
 */
package com.lordevik.ui.presenter;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.UsableModeRequest;
import com.lordevik.base.responseBean.UsableModeResponse;
import com.lordevik.ui.contractview.UsableModeContract;
import com.lordevik.ui.modle.UsableModeModule;

public class UsableModePresenter implements UsableModeContract.Presenter, UsableModeModule.OnGetModeListener {
    private UsableModeContract.View view;
    private UsableModeModule module;

    public UsableModePresenter(UsableModeContract.View view) {
        this.view = view;
        module = new UsableModeModule();
    }

    @Override
    public void OnGetModuSuccess(UsableModeResponse response) {
        if (view != null) view.getModule(response);
    }

    @Override
    public void OnGetModuFailure(Throwable throwable) {
        if (view != null) view.getModuleErro(throwable);
    }

    @Override
    public void getModule(UsableModeRequest request) {
        // The contract method and the view callback share the name getModule: this one sends the
        // request, while view.getModule receives the response.
        module.getModule(request,this);
    }

    @Override
    public void attachView(@NonNull UsableModeContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
