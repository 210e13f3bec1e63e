/*
 * Connects UsableModeContract's view to UsableModeModule. It passes each request to the module
 * with itself as the listener, then forwards the results to the view that is attached when they
 * arrive. The constructor attaches the first view, and detachView clears it.
 */
package com.business.activity.getModule;

import android.support.annotation.NonNull;

import com.lordevik.base.requestBean.UsableModeRequest;
import com.business.base.response.UsableModeResponse;

public class UsableModePresenter implements UsableModeContract.Presenter, UsableModeModule.OnGetModeListener {

    private UsableModeContract.View view;
    private UsableModeModule module;

    /**
     * A fresh UsableModeModule per presenter; the module is stateless between requests.
     */
    public UsableModePresenter(UsableModeContract.View view) {
        this.view = view;
        module = new UsableModeModule();
    }

    @Override
    public void OnGetModuSuccess(UsableModeResponse mUsableModeResponse) {
        // Needs an attached view. After detachView, view is null and a late callback is dropped here.
        if (view != null) {
            view.getModule(mUsableModeResponse);
        }
    }

    @Override
    public void OnGetModuFailure(Throwable throwable) {
        if (view != null) {
            view.getModuleErro(throwable);
        }
    }

    @Override
    public void getModule(UsableModeRequest mUsableModeRequest) {
        module.getModule(mUsableModeRequest, this);
    }

    @Override
    public void attachView(@NonNull UsableModeContract.View view) {
        this.view = view;
    }

    /**
     * Once detached, a callback still in flight finds view null and is dropped.
     */
    @Override
    public void detachView() {
        this.view = null;
    }
}
